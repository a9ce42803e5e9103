/*
 * Read-only error title and message; with no setters here, both fields default to null.
 */
package com.quarebex.elbevex.data;

public final class Error {
    public static final int $stable = 0;
    private String title;
    private String message;

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }
}
