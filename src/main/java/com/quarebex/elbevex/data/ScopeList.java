/*
 * Wraps a list of Scope entries, returned as stored.
 */
package com.quarebex.elbevex.data;

import java.util.List;

public final class ScopeList {
    public static final int $stable = 8;
    private List<Scope> scopeList;

    public final List<Scope> getScopeList() {
        return this.scopeList;
    }
}
