/*
 * Orders customer search list entries by last name and hands the string comparison to the
 * comparator given at construction.
 */
package app.viewmodel;

import com.quarebex.elbevex.network.amscustomer.customersearch.CustomerSearchTO;

import java.util.Comparator;

public final class LastNameComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        String lastName1 = ((CustomerSearchTO.Companion.CustomerSearchListTO) a).getLastName();
        // A null last name compares as the empty string, so the wrapped comparator never receives
        // null from this method.
        String str1 = lastName1 == null ? "" : lastName1;
        String lastName2 = ((CustomerSearchTO.Companion.CustomerSearchListTO) b).getLastName();
        String str2 = lastName2 == null ? "" : lastName2;
        return this.comparator.compare(str1, str2);
    }

    public final Comparator comparator;

    public LastNameComparator(Comparator comparator) {
        this.comparator = comparator;
    }
}
