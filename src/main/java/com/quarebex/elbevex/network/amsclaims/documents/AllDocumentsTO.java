/*
 * Holds a claim's document list as a typed response body. DaslResponseBody is bound to PayloadTO,
 * whose one list holds a DocumentDetailsTO per document, and each of those may carry a FileUpload.
 * Every level is Serializable and has only getters, so the shown code never writes these fields.
 * Every value, the list included, may come back null.
 */
package com.quarebex.elbevex.network.amsclaims.documents;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Adds no members of its own; everything specific to this response sits in the nested PayloadTO
 * type argument.
 */
public final class AllDocumentsTO extends DaslResponseBody<AllDocumentsTO.PayloadTO> implements Serializable {

    public static final class PayloadTO implements Serializable {

        public static final class DocumentDetailsTO implements Serializable {

            /**
             * getFileUpload() may return null, so check it before reading these two strings.
             */
            public static final class FileUpload implements Serializable {

                @Nullable
                private String byParticipantExtId;

                @Nullable
                private String description;

                @Nullable
                public String getByParticipantExtId() {
                    return byParticipantExtId;
                }

                @Nullable
                public String getDescription() {
                    return description;
                }
            }

            @Nullable
            private String categoryDescription;

            @Nullable
            private String categoryType;

            @Nullable
            private String claimDocumentId;

            /**
             * Both timestamps are kept as raw strings; nothing here parses them or handles time
             * zones, so callers must parse and compare them themselves.
             */
            @Nullable
            private String creationTimestamp;

            @Nullable
            private String documentDescription;

            @Nullable
            private FileUpload fileUpload;

            @Nullable
            private String submitTimestamp;

            @Nullable
            public String getCategoryDescription() {
                return categoryDescription;
            }

            @Nullable
            public String getCategoryType() {
                return categoryType;
            }

            @Nullable
            public String getClaimDocumentId() {
                return claimDocumentId;
            }

            @Nullable
            public String getCreationTimestamp() {
                return creationTimestamp;
            }

            @Nullable
            public String getDocumentDescription() {
                return documentDescription;
            }

            @Nullable
            public FileUpload getFileUpload() {
                return fileUpload;
            }

            @Nullable
            public String getSubmitTimestamp() {
                return submitTimestamp;
            }
        }

        /**
         * The getter hands back the stored reference without copying it. A null list and an empty
         * list both reach callers unchanged, so code that iterates must treat null as having no
         * documents.
         */
        @Nullable
        private List<DocumentDetailsTO> documentsPayload;

        @Nullable
        public List<DocumentDetailsTO> getDocumentsPayload() {
            return documentsPayload;
        }
    }
}
