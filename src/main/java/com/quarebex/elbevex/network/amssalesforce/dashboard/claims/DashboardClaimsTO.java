/*
 * Holds the response body of a dashboard claims summary, with a servicingAgentAssociateId and four
 * Integer counts for high-priority, new, open and total claims. Neither class here implements
 * Serializable. The payload has getters only, so its values come only from deserialization.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard.claims;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class DashboardClaimsTO extends DaslResponseBody<DashboardClaimsTO.PayloadTO> {

    public static final int $stable = 0;

    public static final class PayloadTO {

        public static final int $stable = 0;
        private Integer highPriorityClaims;
        private Integer newClaims;
        private Integer openClaims;
        private String servicingAgentAssociateId;
        /**
         * Read as sent; nothing here checks it against the other counts.
         */
        private Integer totalClaims;

        public final Integer getHighPriorityClaims() {
            return this.highPriorityClaims;
        }

        public final Integer getNewClaims() {
            return this.newClaims;
        }

        public final Integer getOpenClaims() {
            return this.openClaims;
        }

        public final String getServicingAgentAssociateId() {
            return this.servicingAgentAssociateId;
        }

        public final Integer getTotalClaims() {
            return this.totalClaims;
        }
    }
}
