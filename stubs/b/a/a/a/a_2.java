package b.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for a stream helper of an I/O library (not served under this name).
 */
public final class a_2
{
	private a_2()
	{
	}

	/** Reads the stream to its end and returns all its bytes; the stream stays open. */
	public static byte[] a(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}
}
