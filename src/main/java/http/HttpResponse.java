package http;

import java.util.Objects;

/**
 * The answer to one HttpRequest: HTTP status, the body as the request's ResponseParser made it,
 * and the failure when no answer came.
 */
public interface HttpResponse {
    int status();

    Object getResponseBody();

    Throwable getNetworkError();

    default Object getBody() {
        return getResponseBody();
    }

    @SuppressWarnings("unchecked")
    default <T> T body() {
        return (T) getResponseBody();
    }

    /** The parsed body; throws NullPointerException when there is none. */
    @SuppressWarnings("unchecked")
    default <T> T requireBody() {
        return (T) Objects.requireNonNull(getResponseBody(), "response body");
    }

    default <T> T require() {
        return requireBody();
    }

    default <T> T fulfillResponseBody() {
        return requireBody();
    }
}
