/*
 * Contract for injecting an ElbeVexApplication; InjectingApplication.inject() calls it.
 */
package app.bootstrap;

import com.quarebex.elbevex.ElbeVexApplication;

public interface ApplicationInjector {
    void injectApplication(ElbeVexApplication elbeVexApplication);
}
