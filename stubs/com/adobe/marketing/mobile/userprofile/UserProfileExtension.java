// Stand-in for the Adobe Experience Platform Mobile SDK's com.adobe.marketing.mobile.userprofile.UserProfileExtension: the User Profile extension, named
// when the app registers its extensions.
package com.adobe.marketing.mobile.userprofile;

public final class UserProfileExtension {
}
