// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension: the Analytics extension, named
// when the app registers its extensions.
package com.adobe.marketing.mobile.analytics.internal;

public final class AnalyticsExtension {
}
