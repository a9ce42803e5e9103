// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.app.MAMApplication: an Application whose
// onCreate hands over to onMAMCreate.
package com.microsoft.intune.mam.client.app;

import android.app.Application;

public abstract class MAMApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        onMAMCreate();
    }

    public void onMAMCreate() {
    }
}
