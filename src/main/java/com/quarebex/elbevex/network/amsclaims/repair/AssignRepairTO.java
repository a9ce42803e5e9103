/*
 * Wraps a response whose payload nests a ServiceStatus holding one status string. Both levels are
 * read-only and nullable, so reading the status needs two null checks.
 */
package com.quarebex.elbevex.network.amsclaims.repair;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class AssignRepairTO extends DaslResponseBody<AssignRepairTO.PayloadTO> {
    public static final class PayloadTO {
        public static final class ServiceStatus {
            @Nullable
            private String status;

            @Nullable
            public String getStatus() {
                return status;
            }
        }

        @Nullable
        private ServiceStatus serviceStatus;

        @Nullable
        public ServiceStatus getServiceStatus() {
            return serviceStatus;
        }
    }
}
