/*
 * Sends one form-encoded POST, on a background thread, to the URL given at construction, then
 * reports the outcome to a SYHttpConnectionCallBack on the UI thread. onPreExecute optionally
 * shows a progress dialog. doInBackground runs postData, which packs the response text and a flag
 * into a Bundle; the flag tells whether a body was received. onPostExecute dismisses the dialog
 * and turns that Bundle into exactly one onSuccess or onFail call.
 */
package com.ixdetor.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.ixdetor.R;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class SYAsynkTask extends AsyncTask<List<BasicNameValuePair>, Integer, Bundle>{

	private Context mContext = null;

	ProgressDialog progressDialog;

	SYHttpConnectionCallBack callBack;

	String url;

	boolean withProgressDialog;

	/**
	 * postData writes these keys and onPostExecute reads them back. Renaming one without the other
	 * makes getString return null, so every result becomes the general error.
	 */
	final String isResponseJSONStringDictionaryKey = "isResponseJSONString";
	final String responseStringDictionaryKey = "responseString";
	
	public SYAsynkTask(Context context, String urlParameter,SYHttpConnectionCallBack callBack,boolean withProgress) {
		super();
		this.mContext = context;
		this.callBack = callBack;
		this.url = urlParameter;
		this.withProgressDialog = withProgress;
	}

	@Override
	protected void onPreExecute() {
		if(withProgressDialog){
			progressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.progress_dialog_message));
		}
		super.onPreExecute();
	}

	@Override
	protected Bundle doInBackground(List<BasicNameValuePair>... params) {
		// Only the first list is sent, and calling execute with no list throws because params is
		// empty.
		return postData(params[0]);
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		if(progressDialog != null){
			 progressDialog.dismiss();
		}
		Log.d("", "onPostExecute " + result);
		
		boolean showParseResponseErrorMessage = false;
		
		if(result != null){
			String responseString = result.getString(responseStringDictionaryKey);
			if(responseString != null){
				boolean isResponseJSONString = result.getBoolean(isResponseJSONStringDictionaryKey);
				// The flag is true when the server returned a body, not when the body is valid
				// JSON. A body that is not JSON falls to the catch and gets the general error.
				if(isResponseJSONString){
					try {
						JSONObject responseJSON = new JSONObject(responseString);
						callBack.onSuccess(responseJSON);
					} catch (JSONException e) {
						showParseResponseErrorMessage = true;
					}
				}
				else{
					// Here responseString is an exception message, or empty when the exception had
					// none, and it is passed on as the error text.
					callBack.onFail(responseString);
				}
			}
			else{
				showParseResponseErrorMessage = true;
			}
		}
		else{
			showParseResponseErrorMessage = true;
		}
		
		if(showParseResponseErrorMessage){
			callBack.onFail(mContext.getString(R.string.request_general_error_message));
		}
	}
	
	public Bundle postData(List<BasicNameValuePair> nameValuePairs) {
		HttpParams params = new BasicHttpParams();
		// The request fails with an IOException after 10 s without a connection or 45 s of socket
		// silence.
		HttpConnectionParams.setConnectionTimeout(params, 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(params, 45000);
		HttpClient httpclient = new DefaultHttpClient(params);
		HttpPost httppost = new HttpPost(url);
		String responseString = "";
		Bundle resultDictionary = new Bundle();
		boolean isResponseJSONString = false;
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			responseString = responseHandler.handleResponse(response);
			// The flag is set only after handleResponse returns. BasicResponseHandler throws for
			// status codes of 300 and above, so those responses land in the catch blocks with the
			// flag still false.
			isResponseJSONString = true;

		} catch (ClientProtocolException e) {
			responseString = e.getLocalizedMessage();
			Log.d("", "exception === " + e.getLocalizedMessage());
		} catch (IOException e) {
			responseString = e.getLocalizedMessage();
			Log.d("", "exception === " + e.getLocalizedMessage());
		} catch (Exception e) {
			responseString = e.getLocalizedMessage();
			Log.d("", "exception === " + e.getLocalizedMessage());
		}
		finally{
			// A null exception message becomes "", so onPostExecute passes empty text to onFail
			// instead of the general error message.
			if(responseString == null){
				responseString = "";
			}
			resultDictionary.putBoolean(isResponseJSONStringDictionaryKey, isResponseJSONString);
			resultDictionary.putString(responseStringDictionaryKey, responseString);
			// This runs whether or not the request failed, and it closes the connections of the
			// client built for this call.
			httpclient.getConnectionManager().shutdown();
		}
		
		return resultDictionary;
	}	
}
