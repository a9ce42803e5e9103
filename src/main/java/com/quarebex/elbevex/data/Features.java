/*
 * Describes one feature flag by name, enabled state and error; getFeatureEnum maps the name
 * through FeatureFlaggedName on each call.
 */
package com.quarebex.elbevex.data;

public final class Features {
    public static final int $stable = 0;
    private Boolean isFlagEnabled;
    private String name;
    private Error error;

    public final String getName() {
        return this.name;
    }

    public final Error getError() {
        return this.error;
    }

    /**
     * Boxed, so may be null.
     */
    public final Boolean isFlagEnabled() {
        return this.isFlagEnabled;
    }

    public final FeatureFlaggedName getFeatureEnum() {
        return FeatureFlaggedName.Companion.fromString(this.name);
    }
}
