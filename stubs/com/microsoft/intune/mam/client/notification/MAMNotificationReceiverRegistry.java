// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry.
// There is no Intune service here to send notifications. The app configuration is already present (see
// MAMAppConfig), so a receiver registered for REFRESH_APP_CONFIG is told so at once, as the SDK does once the
// configuration has arrived; and the device here counts as compliant, so a receiver registered for
// COMPLIANCE_STATUS is told at once that it is COMPLIANT.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.MAMCAComplianceStatus;
import com.microsoft.intune.mam.policy.notification.MAMComplianceNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

public class MAMNotificationReceiverRegistry {
    public void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
        if (type == MAMNotificationType.REFRESH_APP_CONFIG) {
            receiver.onReceive(() -> MAMNotificationType.REFRESH_APP_CONFIG);
        } else if (type == MAMNotificationType.COMPLIANCE_STATUS) {
            receiver.onReceive(new MAMComplianceNotification() {
                @Override
                public MAMNotificationType getType() {
                    return MAMNotificationType.COMPLIANCE_STATUS;
                }

                @Override
                public MAMCAComplianceStatus getComplianceStatus() {
                    return MAMCAComplianceStatus.COMPLIANT;
                }
            });
        }
    }

    /** Nothing is kept after a registration is answered, so there is nothing to forget. */
    public void unregisterReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
    }
}
