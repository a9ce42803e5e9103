// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.appconfig.MAMAppConfigManager.
package com.microsoft.intune.mam.policy.appconfig;

public class MAMAppConfigManager {
    public MAMAppConfig getAppConfig(String identity) {
        return new MAMAppConfig();
    }
}
