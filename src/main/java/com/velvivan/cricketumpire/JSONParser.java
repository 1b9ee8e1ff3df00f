/*
 * Reads one string field, named by type, from JSON object text, returning an empty string for
 * null, empty or malformed text or a missing field.
 */
package com.velvivan.cricketumpire;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	public static String parseFeedStatus(String content, String type) {
		String check = "";
		try {
			if (content != null && !content.equals("")){
				content = content.trim();
				JSONObject json = new JSONObject(content);
				check = json.getString(type);	
			}
		} catch (JSONException e) {
		}
		return check;
	}
}
