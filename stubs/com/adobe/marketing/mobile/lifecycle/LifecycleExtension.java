// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.lifecycle.LifecycleExtension: the Lifecycle extension, named
// when the app registers its extensions.
package com.adobe.marketing.mobile.lifecycle;

public final class LifecycleExtension {
}
