/*
 * Wraps a response whose payload holds one flag saying whether the email call succeeded.
 */
package com.quarebex.elbevex.network.amscustomer.feedback;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;

public final class FeedbackTO extends DaslResponseBody<FeedbackTO.PayloadTO> implements Serializable {
    public static final class PayloadTO implements Serializable {

        /**
         * A boxed Boolean gives three states: true, false, and null when unset. Unboxing it in a
         * condition without a null check throws NullPointerException.
         */
        @Nullable
        private Boolean emailCallSuccessful;

        @Nullable
        public Boolean getEmailCallSuccessful() {
            return emailCallSuccessful;
        }

        public void setEmailCallSuccessful(@Nullable Boolean emailCallSuccessful) {
            this.emailCallSuccessful = emailCallSuccessful;
        }

    }
}
