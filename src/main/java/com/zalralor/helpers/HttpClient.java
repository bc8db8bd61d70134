/*
 * Blocking HTTP helper built on HttpURLConnection. GET and form POST both read the body through
 * one path. That path treats any status other than 200 as an IOException and always disconnects.
 */
package com.zalralor.helpers;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpClient {
	private static final HttpClient instance = new HttpClient();

	public static HttpClient get() {
		return instance;
	}

	/**
	 * Returns the whole body. A non-200 answer or an I/O failure throws IOException.
	 */
	public byte[] getBinary(String url) throws IOException {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	/**
	 * Posts the form and returns the answer; a failure throws.
	 */
	public String postRequest(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				// Pairs are joined with '&' and each name and value is URL-encoded, so ("a", "1
				// 2") and ("b", "x") give "a=1+2&b=x". A null value is sent as "null".
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return new String(read(conn), "UTF-8");
		} catch (IOException e) {
			// I/O failures are rethrown unchecked, so callers need no catch.
			throw new IllegalStateException(e);
		}
	}

	private byte[] read(HttpURLConnection conn) throws IOException {
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(conn.getResponseCode() + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
			in.close();
			return bytes.toByteArray();
		} finally {
			// This runs on success and on failure alike, so no connection is left open.
			conn.disconnect();
		}
	}
}
