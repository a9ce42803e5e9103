/*
 * Wraps a response whose payload holds an error code, an error message and a response string, all
 * nullable and all settable.
 */
package com.quarebex.elbevex.network.amsproducts.autoidcard;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class AutoIdCardTO extends DaslResponseBody<AutoIdCardTO.PayloadTO> {

    public static final class PayloadTO {

        /**
         * Nothing ties the error fields to repsonse: all three can be set or left null
         * independently, so a caller must decide which combination counts as success.
         */
        @Nullable
        private String errorCode;

        @Nullable
        private String errorMessage;

        @Nullable
        private String repsonse;

        @Nullable
        public String getErrorCode() {
            return errorCode;
        }

        @Nullable
        public String getErrorMessage() {
            return errorMessage;
        }

        @Nullable
        public String getRepsonse() {
            return repsonse;
        }

        public void setErrorCode(@Nullable String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMessage(@Nullable String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setRepsonse(@Nullable String repsonse) {
            this.repsonse = repsonse;
        }
    }
}
