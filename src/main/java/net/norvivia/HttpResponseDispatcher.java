/*
 * Receives Volley success and error results for one HttpRequest and forwards them either to an
 * HttpResponseCallback or as a local broadcast. The first constructor sets up broadcast delivery,
 * the second callback delivery; each handler broadcasts only when no callback is set and an action
 * exists. Errors become a NetworkResponse, gain a networkError header when a network error is
 * present, then go to onAuthenticationRequired or onHttpError by the response's authentication
 * flag.
 */
package net.norvivia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Header;

import java.util.ArrayList;
import java.util.List;

import app.broadcast.LocalBroadcaster;
import errorresponse.ErrorResponseFactory;
import httpresponse.ResponseParser;
import net.auth.AuthHandler;
import net.auth.DefaultAuthHandler;
import http.HttpResponseCallback;
import httprequest.HttpRequest;

public final class HttpResponseDispatcher implements Response.Listener<NetworkResponse>,
		Response.ErrorListener {
	public HttpResponseCallback callback;
	public ResponseParser responseHandler;
	public final HttpRequest request;
	public AuthHandler helper;
	public Context context;
	public String broadcastAction;

	public HttpResponseDispatcher(String broadcastAction,
			Application context, HttpRequest request) {
		this.broadcastAction = broadcastAction;
		this.context = context;
		this.request = request;
	}

	public HttpResponseDispatcher(HttpRequest request, HttpResponseCallback callback) {
        this.callback = callback;
		this.request = request;
	}

    @Override
	public void onResponse(final NetworkResponse response) {
		NetworkResponse networkResponse = response;
		if (callback == null && broadcastAction != null) {
			broadcastResponse(networkResponse);
		} else {
			callback.onHttpResponse(networkResponse);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		NetworkResponse networkResponse = null;

		// A null error still yields a response carrying an IllegalStateException, so the failure
		// still reaches the callback or broadcast.
		if (error == null) {
			networkResponse = new NetworkResponse();

			this.request.getRequestId();

			networkResponse.networkError = new IllegalStateException(
					"There was an error but the VolleyError object was null with no further information");

			if (callback == null && broadcastAction != null) {

				broadcastResponse(networkResponse);

			} else {
				if (networkResponse.authenticationResponse) {
					callback.onAuthenticationRequired(networkResponse);
				} else {
					callback.onHttpError(networkResponse);
				}
			}

			return;
		}

		networkResponse = ErrorResponseFactory.create(this.responseHandler,
				error);

		this.request.getRequestId();

		// The auth handler is created lazily on the first error and kept for later ones.
		if (this.helper == null) {
			this.helper = new DefaultAuthHandler();
		}

		// Network failures get an extra error header
		ArrayList<Header> headers = null;
		if (networkResponse.networkError != null) {
            headers = new ArrayList<Header>();
            headers.add(new Header("networkError", String.valueOf(networkResponse.networkError)));
		}

		// Stored headers are kept and the extra one appended: two stored headers plus a network
		// error give three, the last named networkError. With no stored headers the list becomes
		// the new one, or stays null when there was no network error.
		List<Header> allHeaders = networkResponse.allEntries;
		if (allHeaders == null) {
			allHeaders = headers;
		} else if (headers != null) {
			allHeaders.addAll(headers);
		}

		networkResponse.allEntries = allHeaders;

		if (callback == null && broadcastAction != null) {
			broadcastResponse(networkResponse);

		} else {
			if (networkResponse.authenticationResponse) {
				callback.onAuthenticationRequired(networkResponse);
			} else {
				callback.onHttpError(networkResponse);
			}
		}
	}

	/**
	 * Copies status, error, headers, body and the auth flag into a serializable object under key
	 * VolleyHttpResponse inside the HTTP_BUNDLE extra; allEntries is not copied, and a null
	 * response sends the intent with no extras.
	 */
	public void broadcastResponse(NetworkResponse response) {

		// Create an intent with our custom action
		Intent intent = new Intent(this.broadcastAction);

		Bundle bundle = new Bundle();
		if (response != null) {
			SerializableNetworkResponse serializedResponse = new SerializableNetworkResponse();

			serializedResponse.statusCode = response.statusCode;
			serializedResponse.networkError = response.networkError;
			serializedResponse.headers = response.headers;
			serializedResponse.responseBody = response.responseBody;
			serializedResponse.authenticationResponse = response.authenticationResponse;

			// Add the serialized network response to the bundle
			bundle.putSerializable("VolleyHttpResponse", serializedResponse);

			// Set the bundle as a parameter
			intent.putExtra("HTTP_BUNDLE", bundle);
		}

		// Send the intent to local receivers
		LocalBroadcaster.getInstance(this.context).send(intent);
	}

}
