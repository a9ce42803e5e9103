/*
 * Response model whose PayloadTO carries a list of AgentOfficeMembersTO entries and a totalSize.
 * PayloadTO is bound as the type argument of DaslResponseBody.
 */
package com.quarebex.elbevex.network.amssalesforce;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

public final class TeamMembersTO extends DaslResponseBody<TeamMembersTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO {
        public static final int $stable = 8;

        private List<AgentOfficeMembersTO> agentOfficeMembers;

        /**
         * Held as a String, so numeric use needs parsing. Nothing ties it to the actual size of
         * agentOfficeMembers.
         */
        private String totalSize;

        public final List<AgentOfficeMembersTO> getAgentOfficeMembers() {
            return agentOfficeMembers;
        }

        public final String getTotalSize() {
            return totalSize;
        }

        public final void setAgentOfficeMembers(List<AgentOfficeMembersTO> agentOfficeMembers) {
            this.agentOfficeMembers = agentOfficeMembers;
        }

        public final void setTotalSize(String totalSize) {
            this.totalSize = totalSize;
        }
    }
}
