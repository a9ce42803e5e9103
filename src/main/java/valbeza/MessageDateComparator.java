/*
 * Compares two messages by the values their sort-date getters produce, using Kotlin's
 * compareValues, so a null date sorts before any non-null one.
 */
package valbeza;

import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses;

import java.util.Comparator;

// Orders messages by their sort date.
public final class MessageDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Messages, or the casts throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((ValbeZaInnerClasses.Messages) first).getSortDate().invoke(), (Comparable) ((ValbeZaInnerClasses.Messages) second).getSortDate().invoke());
    }
}
