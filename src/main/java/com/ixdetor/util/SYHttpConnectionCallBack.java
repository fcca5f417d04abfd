/*
 * Receives an HTTP request's outcome: parsed JSON on success, or error text.
 */
package com.ixdetor.util;

import org.json.JSONObject;

public interface SYHttpConnectionCallBack {
	public void onSuccess(JSONObject responseJSON);
	public void onFail(String errorString);
}
