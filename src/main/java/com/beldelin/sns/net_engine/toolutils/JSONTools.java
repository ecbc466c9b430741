/*
 * Reads a nested JSON object leniently: a missing key or a value that is not an object yields a
 * new empty object, never null.
 */
package com.beldelin.sns.net_engine.toolutils;

import org.json.JSONObject;

/** JSON工具 */
public final class JSONTools {

	/** 返回key对应的JSONObject, 没有时返回空的JSONObject */
	public static JSONObject safeJSONObject(JSONObject jsonObject, String key) {
		JSONObject value = jsonObject.optJSONObject(key);
		return value != null ? value : new JSONObject();
	}
}
