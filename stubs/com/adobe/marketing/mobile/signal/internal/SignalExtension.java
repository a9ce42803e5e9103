// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.signal.internal.SignalExtension: the Signal extension, named
// when the app registers its extensions.
package com.adobe.marketing.mobile.signal.internal;

public final class SignalExtension {
}
