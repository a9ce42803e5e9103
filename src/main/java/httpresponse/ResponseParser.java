/*
 * Contract for parsing raw response bytes into an object, plus a reset hook.
 */
package httpresponse;

import com.quarebex.elbevex.httpcore.response.parsing.ResponseHandlerException;

public interface ResponseParser<T> {
    Object parseResponse(byte[] data) throws ResponseHandlerException;

    void reset();
}
