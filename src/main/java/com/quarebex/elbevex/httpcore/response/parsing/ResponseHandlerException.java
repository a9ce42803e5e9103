/*
 * Checked exception whose three constructors pass nothing, a message, or a message and cause
 * straight to Exception.
 */
package com.quarebex.elbevex.httpcore.response.parsing;

public class ResponseHandlerException extends Exception {

    public ResponseHandlerException() {
        super();
    }

    public ResponseHandlerException(String message) {
        super(message);
    }

    public ResponseHandlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
