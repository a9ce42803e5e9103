/*
 * Holds the response body of a dashboard record count request, with an officeId, a
 * servicingAgentAssociateId and a list of DashboardRecords. The outer class only binds
 * DaslResponseBody's type argument to the nested PayloadTO. All three fields have getters and
 * setters, and each is null when its JSON key is missing.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.DashboardRecords;

import java.io.Serializable;
import java.util.List;

public final class DashboardRecordCountTO extends DaslResponseBody<DashboardRecordCountTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO implements Serializable {

        public static final int $stable = 8;
        private String officeId;
        private List<DashboardRecords> records;
        private String servicingAgentAssociateId;

        public final String getOfficeId() {
            return this.officeId;
        }

        /**
         * Returns the stored list itself, so changes made by a caller alter this payload.
         */
        public final List<DashboardRecords> getRecords() {
            return this.records;
        }

        public final String getServicingAgentAssociateId() {
            return this.servicingAgentAssociateId;
        }

        public final void setOfficeId(String officeId) {
            this.officeId = officeId;
        }

        public final void setRecords(List<DashboardRecords> records) {
            this.records = records;
        }

        public final void setServicingAgentAssociateId(String servicingAgentAssociateId) {
            this.servicingAgentAssociateId = servicingAgentAssociateId;
        }
    }
}
