// Stand-in for MSAL's com.microsoft.identity.client.exception.MsalUiRequiredException: what a silent token
// request throws when the user must sign in. The stand-in PublicClientApplication grants every request, so
// nothing here throws it.
package com.microsoft.identity.client.exception;

public class MsalUiRequiredException extends Exception {
}
