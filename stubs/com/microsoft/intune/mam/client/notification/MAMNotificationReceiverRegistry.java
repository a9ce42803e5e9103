// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry.
// There is no Intune service here to send notifications. The app configuration is already present (see
// MAMAppConfig), so a receiver registered for REFRESH_APP_CONFIG is told so at once, as the SDK does once the
// configuration has arrived.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

public class MAMNotificationReceiverRegistry {
    public void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
        if (type == MAMNotificationType.REFRESH_APP_CONFIG) {
            receiver.onReceive(() -> MAMNotificationType.REFRESH_APP_CONFIG);
        }
    }
}
