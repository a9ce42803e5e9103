/*
 * Adapts an HttpRequest to Volley: it supplies headers, a body and its content type on the way
 * out, and turns the raw reply into a NetworkResponse plus a cache entry on the way back. getBody
 * and getBodyContentType share one precedence, explicit body or type first, then multipart, then
 * form encoding, and both use the same boundary string. Parsing runs the request's ResponseParser,
 * and delivery hands the result to the listener before marking the base request delivered.
 */
package net.norvivia;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarebex.elbevex.httpcore.response.parsing.ResponseHandlerException;
import com.quarebex.elbevex.utils.AppLogger;

import app.util.NetworkUtils;

import httpresponse.ResponseParser;

import httprequest.HttpRequest;
import httprequest.MultipartFile;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that wraps an HttpRequest and builds its body, including multipart bodies
 * 
 */
public final class MultipartByteArrayRequest extends Request<NetworkResponse> {

	public final HttpRequest request;
	public final Response.Listener<NetworkResponse> listener;
	
	public MultipartByteArrayRequest(String url,
									 HttpRequest baseRequest, 
									 int method,
									 Response.Listener<NetworkResponse> listener, 
									 Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.request = baseRequest;
		this.listener = listener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = Collections.emptyMap();

		// Collections.emptyMap is immutable, so it is swapped for a HashMap before putAll; without
		// this the copy would throw UnsupportedOperationException.
		if (headers == null || headers.size() == 0) {
			headers = new HashMap<String, String>(10);
		}

		headers.putAll(this.request.getRequestHeaders());

		String accept = this.request.getAcceptType();

		// A non-blank accept type overrides any Accept header copied from the request.
		if (!NetworkUtils.isBlank(accept)) {
			headers.put("Accept", accept);
		}

		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] requestBody = null;

		// An explicit body wins over multipart files and parameters and is returned as is.
		if (this.request.getBody() != null) {
			return this.request.getBody();
		} else if (this.request.getMultipartFiles() != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] multipartFileContent = null;
			byte[] parameters = null;

			ByteArrayOutputStream file_baos = new ByteArrayOutputStream();
			new ArrayList<>();

			// Let's create the multi-part binary body
			for (MultipartFile multipartFile : this.request.getMultipartFiles()) {
				StringBuffer fileHeaderSB = new StringBuffer();
				fileHeaderSB.append("--Rt04172015aBcDeFGhijkl888\r\n");
				fileHeaderSB.append("Content-Disposition: form-data; name=\""
						+ multipartFile.getName() + "\"; " + "filename=\""
						+ multipartFile.getFileName() + "\"");
				fileHeaderSB.append("\r\nContent-Type: "
						+ multipartFile.getMimeType());
				fileHeaderSB.append("\r\n\r\n");
				
				try {
					// getBytes uses the platform default charset, so names and part headers are
					// encoded with it.
					file_baos.write(fileHeaderSB.toString().getBytes());
					file_baos.write(multipartFile.getBytes());
					file_baos.write("\r\n".getBytes());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			// Write the file content to the post body here
			multipartFileContent = file_baos.toByteArray();
			baos.write(multipartFileContent, 0, multipartFileContent.length);

			// Write the post parameters out to the request
			if (this.request.getParameters() != null) {

				Map<String, String> params = this.request.getParameters();

				ByteArrayOutputStream text_baos = new ByteArrayOutputStream();

				// Text parameters follow all file parts, each as its own text/plain part; one file
				// and one parameter give two opening boundaries plus the closing one.
				for (Map.Entry<String, String> entry : params.entrySet()) {

					StringBuffer textParamSB = new StringBuffer();
					textParamSB.append("--Rt04172015aBcDeFGhijkl888\r\n");
					textParamSB.append("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"");
					textParamSB.append("\r\nContent-Type: text/plain");
					textParamSB.append("\r\n\r\n");
					textParamSB.append(entry.getValue() + "\r\n");

					try {
						text_baos.write(textParamSB.toString().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				parameters = text_baos.toByteArray();
			}

			if (parameters != null) {
				baos.write(parameters, 0, parameters.length);
			}

			// post closing form-data boundary
			byte[] closingBoundary = "--Rt04172015aBcDeFGhijkl888--\r\n".getBytes();

			baos.write(closingBoundary, 0, closingBoundary.length);

			requestBody = baos.toByteArray();
		} else {

			// With neither body nor files, Volley's default body form-encodes the map from
			// getParams.
			return super.getBody();
		}

		return requestBody;
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		// Builds a new map from the request's parameters, so changes to it leave the request's map
		// alone; it is empty when the request has none.
		Map<String, String> postParams = new HashMap<String, String>(10);

		if (this.request.getParameters() != null) {
			postParams.putAll(this.request.getParameters());
		}

		return postParams;
	}

	@Override
	public String getBodyContentType() {
		String contentType;

		// An explicit content type wins even when multipart files are set, in which case no
		// boundary is added here.
		if (!NetworkUtils.isBlank(this.request.getContentType())) {
			contentType = this.request.getContentType();
		} else if (this.request.getMultipartFiles() != null) {
			// Set the content type to multi-part and include boundary
			contentType = "multipart/form-data; boundary=Rt04172015aBcDeFGhijkl888";
		} else {
			// Otherwise use the form content type
			contentType = "application/x-www-form-urlencoded; charset=UTF-8";

		}

		return contentType;
	}

	@Override
	protected void deliverResponse(NetworkResponse response) {

		AppLogger.debug( "Volley Request.deliverResponse() running on thread: " + Thread.currentThread().getName());

		// The listener runs before the base request is marked delivered.
		listener.onResponse(response);

		this.request.markResponseDelivered(); // Mark the response as delivered
												// on the base request
	}


	@Override
	protected Response<NetworkResponse> parseNetworkResponse(
			com.android.volley.NetworkResponse response) {

		AppLogger.debug( "Volley ByteArrayRequest.parseNetworkResponse() running on thread: "
						+ Thread.currentThread().getName());

		NetworkResponse networkResponse = new NetworkResponse();

		// Without a response handler the request fails with a VolleyError before anything is
		// parsed.
		if (this.request.getResponseHandler() == null) {
			return Response.error(new VolleyError(
					"HttpResponseHandler cannot be null.  Set HttpResponseHandler in you HttpRequest"));
		}

		if (response.data == null) {
			new VolleyError(
					"NetworkResponse.data is empty.  Nothing was returned in the response");
		}

		// Reset the HttpResponseHandler before parsing
		ResponseParser responseHandler = this.request.getResponseHandler();
		// Resetting clears state left by an earlier parse, since the handler comes from the
		// request and may have been used before.
		responseHandler.reset();

		this.request.getRequestId();

		// Set the status code for the response
		networkResponse.statusCode = response.statusCode;

		// Set the response headers
		networkResponse.headers = response.headers;

		Object parsedObject = null;
		// A parse failure is only logged; the response still succeeds with a null body.
		try {
			parsedObject = responseHandler.parseResponse(response.data);
		} catch (ResponseHandlerException e) {
			AppLogger.error("HttpCore",
					"There was an error parsing the response data.", e);
		}

		networkResponse.responseBody = parsedObject;


		AppLogger.debug( "Volley ByteArrayRequest.parseNetworkResponse() response status: " + response.statusCode);


		Map<String, String> headers = response.headers;

		long now = System.currentTimeMillis();

		Cache.Entry entry = null;

		if (headers != null) {
			long serverDate = 0;
			long lastModified = 0;
			long serverExpires = 0;
			long softExpire = 0;
			long finalExpire = 0;
			long maxAge = 0;
			long staleWhileRevalidate = 0;
			boolean hasCacheControl = false;
			boolean mustRevalidate = false;

			String serverEtag = null;
			String headerValue;

			headerValue = headers.get("Date");
			if (headerValue != null) {
				serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			headerValue = headers.get("Cache-Control");
			if (headerValue != null) {
				hasCacheControl = true;
				String[] tokens = headerValue.split(",", 0);
				for (int i = 0; i < tokens.length; i++) {
					String token = tokens[i].trim();
					// no-cache or no-store returns at once with no cache entry, so later tokens
					// and the Expires header are ignored.
					if (token.equals("no-cache") || token.equals("no-store")) {
						// Uncacheable response: deliver it without a cache entry
						return Response.success(networkResponse, null);
					} else if (token.startsWith("max-age=")) {
						try {
							// 8 is the length of max-age=; an unparsable number is ignored,
							// leaving 0.
							maxAge = Long.parseLong(token.substring(8));
						} catch (Exception e) {
						}
					} else if (token.startsWith("stale-while-revalidate=")) {
						try {
							// 23 is the length of stale-while-revalidate=.
							staleWhileRevalidate = Long
									.parseLong(token.substring(23));
						} catch (Exception e) {
						}
					} else if (token.equals("must-revalidate")
							|| token.equals("proxy-revalidate")) {
						mustRevalidate = true;
					}
				}
			}

			headerValue = headers.get("Expires");
			if (headerValue != null) {
				serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			headerValue = headers.get("Last-Modified");
			if (headerValue != null) {
				lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			serverEtag = headers.get("ETag");

			// Compute the freshness of the response
			if (hasCacheControl) {
				softExpire = now + maxAge * 1000;
				finalExpire = mustRevalidate ? softExpire : softExpire
						+ staleWhileRevalidate * 1000;
			} else if (serverDate > 0 && serverExpires >= serverDate) {
				// Default Expiration given by server
				softExpire = now + (serverExpires - serverDate);
				finalExpire = softExpire;
			}

			// A cache entry is built whenever headers exist; with no headers the entry is null and
			// Volley stores nothing.
			entry = new Cache.Entry();
			entry.data = response.data;
			entry.etag = serverEtag;
			entry.serverDate = serverDate;
			entry.lastModified = lastModified;
			entry.ttl = finalExpire;
			entry.softTtl = softExpire;
			entry.responseHeaders = headers;
			entry.allResponseHeaders = response.allHeaders;
		}

		return Response.success(networkResponse, entry);
	}

}
