// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.MobileCore (the SDK is not
// served by Maven Central). There is no Adobe service here: the calls the app makes are accepted and the tracked
// states and actions are written to the log.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static final String TAG = "MobileCore";

    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void configureWithAppID(String appId) {
    }

    public static void updateConfiguration(Map<String, Object> configMap) {
    }

    public static void registerExtensions(List<Class<?>> extensions, AdobeCallback<?> completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void dispatchEvent(Event event) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.d(TAG, "trackState " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.d(TAG, "trackAction " + action + " " + contextData);
    }
}
