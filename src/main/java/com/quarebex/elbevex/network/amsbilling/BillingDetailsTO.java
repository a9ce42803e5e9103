/*
 * Response body whose payload type, the nested PayloadTO, holds the list of BillHistory records;
 * the DaslResponseBody type parameter ties the two together.
 */
package com.quarebex.elbevex.network.amsbilling;

import androidx.annotation.Keep;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
public final class BillingDetailsTO extends DaslResponseBody<BillingDetailsTO.PayloadTO> implements Serializable {
    public static final int $stable = 0;

    @Keep
    public static final class PayloadTO implements Serializable {
        public static final int $stable = 8;

        /**
         * Read only through getBillHistory; the class has no setter or constructor that fills it.
         */
        @Keep
        @NotNull
        private List<BillHistory> billHistory;

        @NotNull
        public final List<BillHistory> getBillHistory() {
            return billHistory;
        }
    }
}
