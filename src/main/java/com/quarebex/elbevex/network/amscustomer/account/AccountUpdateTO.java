/*
 * Wraps a response whose payload carries two nullable strings, statusCode and success, each with a
 * getter and a setter.
 */
package com.quarebex.elbevex.network.amscustomer.account;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class AccountUpdateTO extends DaslResponseBody<AccountUpdateTO.PayloadTO> {
    public static final class PayloadTO {

        @Nullable
        private String statusCode;

        /**
         * success is a string rather than a boolean, so testing it needs a string comparison. Null
         * is a third state, distinct from any text value.
         */
        @Nullable
        private String success;

        @Nullable
        public String getStatusCode() {
            return statusCode;
        }

        @Nullable
        public String getSuccess() {
            return success;
        }

        public void setStatusCode(@Nullable String statusCode) {
            this.statusCode = statusCode;
        }

        public void setSuccess(@Nullable String success) {
            this.success = success;
        }
    }
}
