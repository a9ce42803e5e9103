/*
 * Orders ServicingAgents by agent code; compareValues puts a null code before any non-null one and
 * treats two nulls as equal.
 */
package app.viewmodel;

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ServicingAgentComparator2<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        ServicingAgents agent1 = (ServicingAgents)a;
        ServicingAgents agent2 = (ServicingAgents)b;
        String agentCode1 = agent1.getAgentCode();
        String agentCode2 = agent2.getAgentCode();
        return ComparisonsKt.compareValues(agentCode1, agentCode2);
    }
}
