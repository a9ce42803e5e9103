/*
 * Holds the response body of a case edit. Its payload carries only the caseId string, which stays
 * null when the JSON has no caseId key.
 */
package com.quarebex.elbevex.network.amssalesforce.cases;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;

public final class EditCasesTO extends DaslResponseBody<EditCasesTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO implements Serializable {

        public static final int $stable = 8;
        private String caseId;

        public final String getCaseId() {
            return this.caseId;
        }

        public final void setCaseId(String caseId) {
            this.caseId = caseId;
        }
    }
}
