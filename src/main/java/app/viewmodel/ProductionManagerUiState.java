/*
 * Immutable three-flag UI state for the production-manager screen, with value equality and
 * hashing. copy builds changed states from a bit mask, and the production-manager coroutine bodies
 * store those copies in the view model's filterState.
 */
package app.viewmodel;

public final class ProductionManagerUiState {

    public final boolean loading;
    public final boolean showResults;
    public final boolean loadingSearch;

    public ProductionManagerUiState() {
        this(false, false, false);
    }

    public ProductionManagerUiState(boolean loading, boolean showResults, boolean loadingSearch) {
        this.loading = loading;
        this.showResults = showResults;
        this.loadingSearch = loadingSearch;
    }

    // Each set bit in mask keeps the matching field of state; loading is otherwise reset to false.
    public static ProductionManagerUiState copy(ProductionManagerUiState state, boolean showResults, boolean loadingSearch, int mask) {
        // Unlike the other two fields, loading has no parameter, so when bit 1 is clear the result
        // is always false.
        boolean loading = (mask & 1) != 0 ? state.loading : false;
        boolean newShowResults = (mask & 2) != 0 ? state.showResults : showResults;
        boolean newLoadingSearch = (mask & 4) != 0 ? state.loadingSearch : loadingSearch;
        // Throws NullPointerException for a null state even when mask 0 reads none of its fields.
        state.getClass();
        return new ProductionManagerUiState(loading, newShowResults, newLoadingSearch);
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductionManagerUiState(loading=").append(loading).append(", showResults=")
                .append(showResults).append(", loadingSearch=").append(loadingSearch).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Computes ((h(loading) * 31) + h(showResults)) * 31 + h(loadingSearch); with all flags
        // false (1237 each) the hash is 1228341.
        int result = Boolean.hashCode(loading) * 31;
        result = (result + Boolean.hashCode(showResults)) * 31;
        return Boolean.hashCode(loadingSearch) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductionManagerUiState)) {
            return false;
        } else {
            ProductionManagerUiState otherState = (ProductionManagerUiState)other;
            return this.loading == otherState.loading && this.showResults == otherState.showResults && this.loadingSearch == otherState.loadingSearch;
        }
    }
}
