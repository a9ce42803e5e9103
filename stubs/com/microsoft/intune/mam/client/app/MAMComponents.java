// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.app.MAMComponents: looks up the SDK's
// components by type; one instance of each stand-in component per process.
package com.microsoft.intune.mam.client.app;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.log.MAMLogHandlerWrapper;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.microsoft.intune.mam.policy.MAMUserInfo;
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfigManager;

import java.util.HashMap;
import java.util.Map;

public final class MAMComponents {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    static {
        COMPONENTS.put(MAMNotificationReceiverRegistry.class, new MAMNotificationReceiverRegistry());
        COMPONENTS.put(MAMLogHandlerWrapper.class, new MAMLogHandlerWrapper());
        COMPONENTS.put(MAMEnrollmentManager.class, new MAMEnrollmentManager());
        COMPONENTS.put(MAMAppConfigManager.class, new MAMAppConfigManager());
        COMPONENTS.put(MAMUserInfo.class, new MAMUserInfo());
    }

    private MAMComponents() {
    }

    public static <T> T get(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
