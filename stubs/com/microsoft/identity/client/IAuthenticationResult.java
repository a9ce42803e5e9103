// Stand-in for the Microsoft sign-in library (MSAL) for Android, which can't be had here:
// the result of a token request.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    String getAccessToken();

    Date getExpiresOn();
}
