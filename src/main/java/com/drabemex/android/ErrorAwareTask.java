/*
 * Base AsyncTask that runs the subclass's runInBackground on the worker thread and keeps any
 * Throwable it throws, so onPostExecute code can check hasError and getErrorMessage.
 */
package com.drabemex.android;

import android.os.AsyncTask;

import java.io.IOException;

public abstract class ErrorAwareTask extends AsyncTask<Object, Object, Object> {
	private Throwable error;

	public boolean hasError() {
		return error != null;
	}

	public Throwable getError() {
		return error;
	}

	public String getErrorMessage() {
		return hasError() ? error.getMessage() : "No Error";
	}

	@Override
	protected Object doInBackground(Object... args) {
		try {
			return runInBackground(args);
		} catch (Throwable t) {
			error = t;
		}
		// On failure the result is null; callers must check hasError before using it.
		return null;
	}

	protected abstract Object runInBackground(Object... args)
			throws IOException;
}
