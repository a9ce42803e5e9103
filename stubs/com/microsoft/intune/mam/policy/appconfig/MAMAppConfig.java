// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.policy.appconfig.MAMAppConfig. Each key is answered
// from the Java system property intune.appConfig.<key> (for example intune.appConfig.envList holding
// {"envList":["http://127.0.0.1:PORT"]}); an unset key gives null, as a key the admin did not set does.
package com.microsoft.intune.mam.policy.appconfig;

public class MAMAppConfig {
    public enum StringQueryType { Any }

    public enum BooleanQueryType { Any }

    public String getStringForKey(String key, StringQueryType queryType) {
        return System.getProperty("intune.appConfig." + key);
    }

    public Boolean getBooleanForKey(String key, BooleanQueryType queryType) {
        String value = getStringForKey(key, StringQueryType.Any);
        return value == null ? null : Boolean.valueOf(value);
    }
}
