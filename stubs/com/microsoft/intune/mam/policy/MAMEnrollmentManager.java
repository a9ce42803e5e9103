// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.MAMEnrollmentManager: keeps the app's
// authentication callback.
package com.microsoft.intune.mam.policy;

public class MAMEnrollmentManager {
    private MAMServiceAuthenticationCallback authenticationCallback;

    public void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback) {
        authenticationCallback = callback;
    }
}
