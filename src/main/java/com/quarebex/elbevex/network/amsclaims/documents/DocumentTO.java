/*
 * Wraps the response for one claim document. DaslResponseBody is bound to PayloadTO, which holds a
 * single DocumentPayloadTo with the file's date, description, size and type and a list of
 * ArtifactData pages. Only the outer payload reference has a setter, so a caller can replace or
 * clear the whole details object. The inner fields are only read in the shown code.
 */
package com.quarebex.elbevex.network.amsclaims.documents;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

public final class DocumentTO extends DaslResponseBody<DocumentTO.PayloadTO> implements Serializable {
    public static final class PayloadTO implements Serializable {

        public static final class DocumentPayloadTo {

            /**
             * One entry per item in artifactData. page is a string, so any ordering or numeric
             * meaning must be worked out by the caller.
             */
            public static final class ArtifactData {

                @Nullable
                private String page;

                @Nullable
                public String getPage() {
                    return page;
                }
            }

            @Nullable
            private List<ArtifactData> artifactData;

            @Nullable
            private String fileDate;

            @Nullable
            private String documentDescription;

            /**
             * A boxed Long lets an absent size stay null instead of defaulting to 0. Unboxing it
             * into a long without a null check throws NullPointerException.
             */
            @Nullable
            private Long fileSize;

            @Nullable
            private String fileType;

            @Nullable
            public List<ArtifactData> getArtifactData() {
                return artifactData;
            }

            @Nullable
            public String getDocumentDescription() {
                return documentDescription;
            }

            @Nullable
            public String getFileDate() {
                return fileDate;
            }

            @Nullable
            public Long getFileSize() {
                return fileSize;
            }

            @Nullable
            public String getFileType() {
                return fileType;
            }
        }

        @Nullable
        private DocumentPayloadTo documentDetailsPayload;

        @Nullable
        public DocumentPayloadTo getDocumentDetailsPayload() {
            return documentDetailsPayload;
        }

        /**
         * Passing null clears the details, after which getDocumentDetailsPayload() returns null
         * again.
         */
        public void setDocumentDetailsPayload(@Nullable DocumentPayloadTo documentDetailsPayload) {
            this.documentDetailsPayload = documentDetailsPayload;
        }
    }
}
