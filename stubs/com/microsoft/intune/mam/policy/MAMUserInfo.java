// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.MAMUserInfo. The enrolled user is read from
// the Java system property intune.primaryUser (none when unset).
package com.microsoft.intune.mam.policy;

public class MAMUserInfo {
    public String getPrimaryUser() {
        return System.getProperty("intune.primaryUser");
    }
}
