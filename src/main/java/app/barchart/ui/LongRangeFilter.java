/*
 * Long filter holding two fixed microsecond bounds; reset keeps no state, and accept tests each
 * value against both bounds.
 */
package app.barchart.ui;

import filter.LongFilter;

public final class LongRangeFilter implements LongFilter {
    public final long endUs;
    public final long startUs;

    public LongRangeFilter(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean accept(long timeUs) {
        // Passes only values below startUs and at or above endUs, so startUs 10 and endUs 5 pass 5
        // through 9.
        return timeUs < this.startUs && this.endUs <= timeUs;
    }
}
