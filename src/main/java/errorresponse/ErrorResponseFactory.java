package errorresponse;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.quarebex.elbevex.httpcore.response.parsing.ResponseHandlerException;

import httpresponse.ResponseParser;
import net.norvivia.NetworkResponse;

/**
 * Turns a Volley failure into the app's response: an HTTP answer keeps its status, headers and
 * parsed body (401/403 are marked as authentication responses); no answer at all (timeout, no
 * connection) keeps the error as networkError.
 */
public final class ErrorResponseFactory {
    private ErrorResponseFactory() {
    }

    public static NetworkResponse create(ResponseParser<?> responseHandler, VolleyError error) {
        NetworkResponse response = new NetworkResponse();
        com.android.volley.NetworkResponse answer = error == null ? null : error.networkResponse;
        if (answer == null) {
            response.networkError = error;
            return response;
        }
        response.statusCode = answer.statusCode;
        response.headers = answer.headers;
        response.authenticationResponse = error instanceof AuthFailureError;
        if (responseHandler != null && answer.data != null && answer.data.length > 0) {
            try {
                responseHandler.reset();
                response.responseBody = responseHandler.parseResponse(answer.data);
            } catch (ResponseHandlerException | RuntimeException ignored) {
                // not the app's envelope (an HTML error page, for example): no body
            }
        }
        return response;
    }
}
