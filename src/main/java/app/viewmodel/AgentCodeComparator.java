/*
 * Orders ServicingAgents by agent code in natural String order, with a null code before any
 * non-null code; the casts throw ClassCastException for any other element type.
 */
package app.viewmodel;

import com.quarebex.elbevex.network.amscustomer.index.ServicingAgents;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AgentCodeComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        ServicingAgents serviceAgent1 = (ServicingAgents)a;
        ServicingAgents serviceAgent2 = (ServicingAgents)b;
        String agentCode1 = serviceAgent1.getAgentCode();
        String agentCode2 = serviceAgent2.getAgentCode();
        return ComparisonsKt.compareValues(agentCode1, agentCode2);
    }
}
