/*
 * Models the response to creating opportunities: DaslResponseBody is parameterized with the nested
 * PayloadTO, which holds an associate id, a client id and a list of CreatedOpportunities. The
 * fields are plain mutable state, read and written only through final accessors.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.CreatedOpportunities;

import java.io.Serializable;
import java.util.List;

public final class CreateOpportunityTO extends DaslResponseBody<CreateOpportunityTO.PayloadTO>
        implements Serializable {

    public static final class PayloadTO implements Serializable {

        private String associateId;

        private String clientId;

        /**
         * Null until set; getOpportunities returns this same list reference, so a caller that adds
         * or removes entries changes the payload itself.
         */
        private List<CreatedOpportunities> opportunities;

        public final String getAssociateId() {
            return associateId;
        }

        public final String getClientId() {
            return clientId;
        }

        public final List<CreatedOpportunities> getOpportunities() {
            return opportunities;
        }

        public final void setAssociateId(String associateId) {
            this.associateId = associateId;
        }

        public final void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public final void setOpportunities(List<CreatedOpportunities> opportunities) {
            this.opportunities = opportunities;
        }

    }

}
