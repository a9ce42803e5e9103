/*
 * Immutable pair of flags for the welcome screen, a loading flag and a go-to-dashboard signal,
 * with value equality, hashing and a readable toString; copy builds variants of an existing state.
 */
package app.viewmodel;

public final class WelcomeUiState {

    public final boolean isLoading;
    public final boolean goToDashboard;

    public WelcomeUiState(boolean isLoading, boolean goToDashboard) {
        this.isLoading = isLoading;
        this.goToDashboard = goToDashboard;
    }

    public WelcomeUiState() {
        this(false, false);
    }

    // Each set bit in mask keeps the matching field of state instead of the given value.
    public static WelcomeUiState copy(WelcomeUiState state, boolean isLoading, boolean goToDashboard, int mask) {
        // Example: mask 1 with state (true, false) and arguments (false, true) keeps isLoading
        // true and takes goToDashboard true, giving (true, true).
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        boolean newGoToDashboard = (mask & 2) != 0 ? state.goToDashboard : goToDashboard;
        // Throws NullPointerException for a null state even when mask 0 reads no field.
        state.getClass();
        return new WelcomeUiState(newIsLoading, newGoToDashboard);
    }

    @Override
    public String toString() {
        return "WelcomeUiState(isLoading=" + isLoading + ", goToDashboard=" + goToDashboard + ")";
    }

    @Override
    public int hashCode() {
        // With both flags false the hash is 1237 * 31 + 1237 = 39584; equal states always hash
        // alike, because equals and hashCode use the same two fields.
        int result = Boolean.hashCode(isLoading);
        result = result * 31 + Boolean.hashCode(goToDashboard);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WelcomeUiState)) {
            return false;
        } else {
            WelcomeUiState otherState = (WelcomeUiState)other;
            return this.isLoading == otherState.isLoading && this.goToDashboard == otherState.goToDashboard;
        }
    }
}
