/*
 * Immutable snapshot of three archive-screen flags, with equality and hashing over all three.
 * copy$default derives a new snapshot from an old one, taking each flag either from the old state
 * or from the default.
 */
package valbeza;


public final class ArchiveUiState {
    public final boolean archiveWarning;
    public final boolean doneArchiving;
    public final boolean isArchiving;

    public ArchiveUiState() {
        this(false, false, false);
    }

    /**
     * The parameters run isArchiving, archiveWarning, doneArchiving, which differs from the field
     * declaration order, so positional booleans must follow this order.
     */
    public ArchiveUiState(boolean isArchiving, boolean archiveWarning, boolean doneArchiving) {
        this.isArchiving = isArchiving;
        this.archiveWarning = archiveWarning;
        this.doneArchiving = doneArchiving;
    }

    // Each set bit of mask takes that property from the given state; otherwise the passed or false value is used.
    public static ArchiveUiState copy$default(ArchiveUiState archiveUiState, boolean isArchiving, int mask) {
        // Only isArchiving has a parameter, so a clear bit 2 or bit 4 leaves archiveWarning or
        // doneArchiving false. For example, mask 4 with old state (true, true, true) and
        // isArchiving false gives (false, false, true).
        boolean archiveWarning = false;
        if ((mask & 1) != 0) {
            isArchiving = archiveUiState.isArchiving;
        }
        boolean doneArchiving = false;
        if ((mask & 2) != 0) {
            archiveWarning = archiveUiState.archiveWarning;
        }
        if ((mask & 4) != 0) {
            doneArchiving = archiveUiState.doneArchiving;
        }
        // When mask is 0 no field of the old state is read, so this is the line that throws
        // NullPointerException for a null state.
        archiveUiState.getClass();
        return new ArchiveUiState(isArchiving, archiveWarning, doneArchiving);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArchiveUiState)) {
            return false;
        }
        ArchiveUiState archiveUiState = (ArchiveUiState) obj;
        if (this.isArchiving == archiveUiState.isArchiving && this.archiveWarning == archiveUiState.archiveWarning && this.doneArchiving == archiveUiState.doneArchiving) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds isArchiving, archiveWarning and doneArchiving in that order with multiplier 31,
        // covering exactly the fields that equals compares.
        return Boolean.hashCode(this.doneArchiving) + ((Boolean.hashCode(this.isArchiving) * 31) + Boolean.hashCode(this.archiveWarning)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ArchiveUiState(isArchiving=");
        sb.append(this.isArchiving);
        sb.append(", archiveWarning=");
        sb.append(this.archiveWarning);
        sb.append(", doneArchiving=");
        sb.append(this.doneArchiving);
        sb.append(")");
        return sb.toString();
    }
}
