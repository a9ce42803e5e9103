// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.notification.MAMComplianceNotification.
package com.microsoft.intune.mam.policy.notification;

import com.microsoft.intune.mam.policy.MAMCAComplianceStatus;

public interface MAMComplianceNotification extends MAMNotification {
    MAMCAComplianceStatus getComplianceStatus();
}
