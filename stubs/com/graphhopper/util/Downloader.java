package com.graphhopper.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the routing library's downloader: HTTP GET of a page, and of a zip file that it
 * unzips into a folder.
 */
public class Downloader
{
	private final String userAgent;

	public Downloader(String userAgent)
	{
		this.userAgent = userAgent;
	}

	private HttpURLConnection open(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("User-Agent", userAgent);
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException(url + ": HTTP " + connection.getResponseCode());
		return connection;
	}

	private static void copy(InputStream in, OutputStream out, long length,
			ProgressListener listener) throws IOException
	{
		byte[] buffer = new byte[8192];
		long done = 0;
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
			done += read;
			if (listener != null && length > 0)
				listener.update(done * 100 / length);
		}
	}

	/** The body of the page at the URL, as text. */
	public String downloadAsString(String url) throws IOException
	{
		HttpURLConnection connection = open(url);
		try (InputStream in = connection.getInputStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out, -1, null);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Downloads the zip file at the URL, reporting progress from 0 to 100, and unzips it into the
	 * folder.
	 */
	public void downloadAndUnzip(String url, String toFolder, ProgressListener listener)
			throws IOException
	{
		HttpURLConnection connection = open(url);
		File folder = new File(toFolder);
		File zip = new File(folder.getParentFile(), folder.getName() + ".download");
		listener.update(0);
		try (InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(zip))
		{
			copy(in, out, connection.getContentLengthLong(), listener);
		}
		folder.mkdirs();
		try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip)))
		{
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null)
			{
				File target = new File(folder, entry.getName());
				if (entry.isDirectory())
				{
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target))
				{
					copy(in, out, -1, null);
				}
			}
		}
		finally
		{
			zip.delete();
		}
		listener.update(100);
	}
}
