/*
 * Wraps a search response whose payload is a nullable list of
 * CustomerSearchTO.Companion.CustomerSearchListTO entries, reusing that element type rather than
 * defining its own.
 */
package com.quarebex.elbevex.network.amscustomer.customersearch;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

public final class AdvancedSearchTO extends DaslResponseBody<AdvancedSearchTO.PayloadTO> implements Serializable {
    public static final class PayloadTO implements Serializable {

        /**
         * Stored and returned by reference, so callers share the same list instance as this
         * payload.
         */
        @Nullable
        private List<CustomerSearchTO.Companion.CustomerSearchListTO> advancedSearchList;

        @Nullable
        public List<CustomerSearchTO.Companion.CustomerSearchListTO> getAdvancedSearchList() {
            return advancedSearchList;
        }

        public void setAdvancedSearchList(@Nullable List<CustomerSearchTO.Companion.CustomerSearchListTO> advancedSearchList) {
            this.advancedSearchList = advancedSearchList;
        }

    }
}
