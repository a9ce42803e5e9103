// Stand-in for the Microsoft sign-in library (MSAL) for Android, which can't be had here.
// It signs nobody in against Microsoft: it grants a fresh bearer token for any scope, valid for
// an hour.
package com.microsoft.identity.client;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class PublicClientApplication {
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;
    private static final PublicClientApplication INSTANCE = new PublicClientApplication();
    private final AtomicInteger issued = new AtomicInteger();

    private PublicClientApplication() {
    }

    public static PublicClientApplication getInstance(Context context) {
        return INSTANCE;
    }

    public IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) {
        final String token = "stand-in-" + String.join(" ", scopes) + "-" + issued.incrementAndGet();
        final Date expiresOn = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return new IAuthenticationResult() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public Date getExpiresOn() {
                return expiresOn;
            }
        };
    }
}
