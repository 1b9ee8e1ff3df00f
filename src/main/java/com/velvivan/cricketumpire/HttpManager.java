/*
 * Performs one blocking HTTP exchange for a RequestPackage and returns the response body decoded
 * as UTF-8, with "" standing for every failure. For GET the encoded parameters are appended as a
 * query string; for POST they are written as a form body before the response code is read. Once a
 * connection is opened, the finally block disconnects it whether the call returned text, returned
 * "", or threw.
 */
package com.velvivan.cricketumpire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a RequestPackage over HTTP: GET carries the parameters in the query, POST as a form.
 */
public class HttpManager {

	/**
	 * Returns the response body as text, or "" on any failure.
	 */
	public static String getData(RequestPackage p) {
		HttpURLConnection con = null;
		try {
			String uri = p.getUri();
			String params = p.getEncodedParams();
			// The comparison is case-sensitive, so only the exact string "POST" sends the
			// parameters in the body.
			boolean post = p.getMethod().equals("POST");
			if (!post && params.length() > 0)
				uri = uri + "?" + params;
			con = (HttpURLConnection) new URL(uri).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			con.setRequestMethod(p.getMethod());
			if (post) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = con.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 returns "" without reading the body, including other 2xx
			// codes such as 204.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}
