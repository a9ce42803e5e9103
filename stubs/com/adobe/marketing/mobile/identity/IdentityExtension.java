// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.identity.IdentityExtension: the Identity extension, named
// when the app registers its extensions.
package com.adobe.marketing.mobile.identity;

public final class IdentityExtension {
}
