/*
 * Watches an AutoCompleteTextView and starts a SuggestTask once the text is longer than two
 * characters and no search is running. The task reports back through onCompletion, which fills or
 * empties the drop-down adapter. searchActive keeps one task running at a time and is cleared on
 * every completion. Call the setters before typing starts, because each new task copies limit,
 * country, language, table and column when it is created.
 */
package com.drabemex.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.List;

public class PlaceSuggester implements TextWatcher {
	private final String logTag = getClass().getSimpleName();

	private AutoCompleteTextView textView = null;
	private Context context = null;
	private ArrayAdapter adapter = null;
	private String baseUrl = null;
	private boolean searchActive;
	private boolean ignoreChanges;
	private String query;
	private int limit;
	private String country;
	private String language;
	private String tableName;
	private String columnName;
	private SuggestTask suggestTask;

	public PlaceSuggester() {

	}

	public PlaceSuggester(Context context, AutoCompleteTextView view, String baseUrl) {
		this.baseUrl = baseUrl;
		this.context = context;
		this.textView = view;
		this.textView.addTextChangedListener(this);
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setCountry(String countryCode) {
		country = countryCode;
	}

	public void setLanguage(String languageCode) {
		this.language = languageCode;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void onCompletion(List<String> result) {
		Log.d(logTag, "in onCompletion()");
		// A null result still clears searchActive in the else branch, so a failed lookup does not
		// block later searches.
		if (result != null && !ignoreChanges) {
			String current = textView.getText().toString();
			// Both branches reset searchActive, so the text comparison has no effect.
			if (current.equals(query)) {
				searchActive = false;
			} else {
				searchActive = false;
			}
			// A single result that equals the typed text empties the list instead of showing it
			// again.
			if (result.size() == 1 && result.get(0).equals(current)) {
				// adapter stays null until a first list has been shown, so there is nothing to
				// clear before then.
				if (adapter != null) {
					// This deletes the autocomplete list when the only
					// result matches the current text
					adapter.clear();
				}
			} else {
				// This creates a new auto-completion list
				adapter = new ArrayAdapter<String>(context,
						R.layout.cardname_autocomplete, result);
				textView.setAdapter(adapter);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else {
			searchActive = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		ignoreChanges = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			ignoreChanges = false;
		} else if (!searchActive && s.length() > 2 && !ignoreChanges) {
			searchActive = true;
			// query keeps the exact text sent to the task, and onCompletion compares the field's
			// text against it.
			query = textView.getText().toString();
			suggestTask = new SuggestTask(this, context, baseUrl);
			suggestTask.setLimit(limit);
			suggestTask.setCountry(country);
			suggestTask.setLanguage(language);
			suggestTask.setTableName(tableName);
			suggestTask.setColumnName(columnName);
			suggestTask.execute(query);			
		}		
	}	
}
