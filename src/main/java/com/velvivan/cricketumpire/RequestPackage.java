package com.velvivan.cricketumpire;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the server: method (GET or POST), address and the form parameters, sent by
 * HttpManager.
 */
public class RequestPackage {

	private String uri;
	private String method = "GET";
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	/**
	 * The parameters as "key=value&key=value", URL-encoded in UTF-8.
	 */
	public String getEncodedParams() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
