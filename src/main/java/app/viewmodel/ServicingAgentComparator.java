/*
 * Raw comparator that orders ServicingAgents by agent code through compareValues, placing null
 * codes before all others; elements of other types fail the cast.
 */
package app.viewmodel;

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ServicingAgentComparator<T> implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((ServicingAgents) left).getAgentCode(), ((ServicingAgents) right).getAgentCode());
    }
}
