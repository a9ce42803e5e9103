/*
 * Runtime check that matches versions outside the span from 4.2.6 up to 4.3.5; for example, 4.3.0
 * fails both comparisons and does not match.
 */
package app.crypto;

import checks.RuntimeCheck;
import runtime.RuntimeVersion;

/**
 * Matches versions below 4.2.6 or at least 4.3.5.
 */
public final class VersionRangeCheck extends RuntimeCheck<VersionRange> {

    public VersionRangeCheck(String propertyName) {
        super(propertyName);
    }

    @Override
    public final boolean matches(RuntimeVersion version) {
        return version.compareTo(4,2,6) < 0 ||
                version.compareTo(4,3,5) >= 0;
    }
}
