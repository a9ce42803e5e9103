/*
 * Wraps a list of feature flag entries, returned as stored, null if never set.
 */
package com.quarebex.elbevex.data;

import java.util.List;

public final class FeatureFlagging {
    public static final int $stable = 8;
    private List<Features> features;

    public final List<Features> getFeatures() {
        return this.features;
    }
}
