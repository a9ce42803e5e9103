// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.log.MAMLogHandlerWrapper: the app's handler gets the
// SDK's log records (logger "com.microsoft.intune.mam").
package com.microsoft.intune.mam.log;

import java.util.logging.Handler;
import java.util.logging.Logger;

public class MAMLogHandlerWrapper {
    public void addHandler(Handler handler, boolean includePII) {
        Logger.getLogger("com.microsoft.intune.mam").addHandler(handler);
    }
}
