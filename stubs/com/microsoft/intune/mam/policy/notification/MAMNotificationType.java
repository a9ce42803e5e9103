// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.notification.MAMNotificationType (the types
// the app registers for or checks).
package com.microsoft.intune.mam.policy.notification;

public enum MAMNotificationType {
    MAM_ENROLLMENT_RESULT,
    REFRESH_APP_CONFIG,
    WIPE_USER_DATA,
    COMPLIANCE_STATUS
}
