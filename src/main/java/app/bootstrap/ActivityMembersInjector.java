/*
 * Contract for injecting a MyMobileOfficeActivity; ContextInjector calls it.
 */
package app.bootstrap;

import com.quarebex.elbevex.MyMobileOfficeActivity;

public interface ActivityMembersInjector {
    void injectActivity(MyMobileOfficeActivity myMobileOfficeActivity);
}
