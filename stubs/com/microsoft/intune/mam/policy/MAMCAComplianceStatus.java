// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.MAMCAComplianceStatus.
package com.microsoft.intune.mam.policy;

public enum MAMCAComplianceStatus {
    UNKNOWN,
    COMPLIANT,
    NOT_COMPLIANT
}
