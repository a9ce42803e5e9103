package app.viewmodel;

import kotlin.Pair;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders pairs by the sortKey of their first element; null keys sort first.
 */
public final class SearchResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((PolicyOverview.Item) ((Pair) left).getFirst()).getSortKey(), ((PolicyOverview.Item) ((Pair) right).getFirst()).getSortKey());
    }
}
