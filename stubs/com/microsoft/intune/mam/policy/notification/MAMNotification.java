// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.notification.MAMNotification.
package com.microsoft.intune.mam.policy.notification;

public interface MAMNotification {
    MAMNotificationType getType();
}
