/*
 * Mutable carrier for one HTTP result. The HttpResponse getters expose the status code, network
 * error and body, while the header list, header map, cached flag and authentication flag are
 * reachable only as public fields.
 */
package net.norvivia;

import com.android.volley.Header;
import http.HttpResponse;

import java.util.List;
import java.util.Map;

public class NetworkResponse implements HttpResponse {
    public List<Header> allEntries;
    public Throwable networkError;
    public Object responseBody;
    public int statusCode;
    public Map<String, String> headers;
    public boolean cached;
    public boolean authenticationResponse;

    @Override
    public final int status() {
        return this.statusCode;
    }

    @Override
    public final Throwable getNetworkError() {
        return this.networkError;
    }

    @Override
    public final Object getResponseBody() {
        return this.responseBody;
    }
}
