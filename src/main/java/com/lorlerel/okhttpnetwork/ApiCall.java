package com.lorlerel.okhttpnetwork;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.http.NameValuePair;

/**
 * Blocking calls to the app maker's server; run them off the main thread.
 */
public class ApiCall {

	/**
	 * Returns the body of the answer to a GET of url.
	 */
	public static String GET(OkHttpClient client, String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		// execute blocks the calling thread, and an error status raises no exception, so an error
		// page's body is returned like any other.
		return client.newCall(request).execute().body().string();
	}

	/**
	 * Sends PutObject.pairs, form-encoded, as a PUT to PutObject.url and returns the answer's body;
	 * "SocketTimeoutException" when the call times out and "-100" when it fails otherwise.
	 */
	public static class PUT extends AsyncTask<PutObject, Void, String> {
		@Override
		protected String doInBackground(PutObject... putObjects) {
			try {
				FormBody.Builder form = new FormBody.Builder();
				for (NameValuePair pair : PutObject.pairs) {
					form.add(pair.getName(), pair.getValue());
				}
				// Each PUT builds its own client and an empty CookieStore, so cookies live only
				// for this one call.
				OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieStore()).build();
				Request request = new Request.Builder().url(PutObject.url).put(form.build()).build();
				return client.newCall(request).execute().body().string();
			} catch (SocketTimeoutException e) {
				return "SocketTimeoutException";
			} catch (Exception e) {
				return "-100";
			}
		}
	}
}
