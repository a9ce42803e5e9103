/*
 * Pairs a scope value with a name; both read-only, defaulting to null.
 */
package com.quarebex.elbevex.data;

public final class Scope {
    public static final int $stable = 0;
    private String scope;
    private String name;

    public final String getScope() {
        return this.scope;
    }

    public final String getName() {
        return this.name;
    }
}
