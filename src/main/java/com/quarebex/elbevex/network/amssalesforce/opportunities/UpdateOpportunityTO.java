/*
 * Models the response to updating an opportunity: the nested PayloadTO, the type argument of
 * DaslResponseBody, carries the associate id, opportunity id, stage and status as plain strings.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;

public final class UpdateOpportunityTO extends DaslResponseBody<UpdateOpportunityTO.PayloadTO>
        implements Serializable {

    public static final class PayloadTO implements Serializable {

        private String associateId;

        private String opportunityId;

        /**
         * Stage and status are unvalidated strings, stored and returned as is; nothing here checks
         * that they form an allowed pair or differ from earlier values.
         */
        private String stage;

        private String status;

        public final String getAssociateId() {
            return associateId;
        }

        public final String getOpportunityId() {
            return opportunityId;
        }

        public final String getStage() {
            return stage;
        }

        public final String getStatus() {
            return status;
        }

        public final void setAssociateId(String associateId) {
            this.associateId = associateId;
        }

        public final void setOpportunityId(String opportunityId) {
            this.opportunityId = opportunityId;
        }

        public final void setStage(String stage) {
            this.stage = stage;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

    }

}
