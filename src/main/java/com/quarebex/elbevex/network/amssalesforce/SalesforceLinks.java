/*
 * Holds self, next and prev strings with plain getters and setters. An unset link stays null, so
 * paging code must check before following next or prev.
 */
package com.quarebex.elbevex.network.amssalesforce;

import java.io.Serializable;

public final class SalesforceLinks implements Serializable {

    public static final int $stable = 8;

    private String next;

    private String prev;

    private String self;

    public final String getNext() {
        return next;
    }

    public final String getPrev() {
        return prev;
    }

    public final String getSelf() {
        return self;
    }

    public final void setNext(String next) {
        this.next = next;
    }

    public final void setPrev(String prev) {
        this.prev = prev;
    }

    public final void setSelf(String self) {
        this.self = self;
    }
}
