/*
 * Read-only title and body of one article section; with no setters, both fields default to null.
 */
package com.quarebex.elbevex.data;

public final class ArticleSections {
    public static final int $stable = 0;
    private String title;
    private String body;

    public final String getTitle() {
        return this.title;
    }

    public final String getBody() {
        return this.body;
    }
}
