/*
 * Carries the result of a document upload as a payload of two nullable identifiers, claimDocId and
 * documentId, read through getters only; neither is checked or set in the shown code, so either
 * may be null.
 */
package com.quarebex.elbevex.network.amsclaims.documents;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;

public final class UploadDocumentTO extends DaslResponseBody<UploadDocumentTO.PayloadTO> implements Serializable {
    public static final class PayloadTO implements Serializable {

        @Nullable
        private String claimDocId;

        @Nullable
        private String documentId;

        @Nullable
        public String getClaimDocId() {
            return claimDocId;
        }

        @Nullable
        public String getDocumentId() {
            return documentId;
        }
    }
}
