// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback: the app
// hands the SDK a token for the Intune service.
package com.microsoft.intune.mam.policy;

public interface MAMServiceAuthenticationCallback {
    String acquireToken(String upn, String aadId, String resourceId);
}
