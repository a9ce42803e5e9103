package auth

import android.content.Context
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback
import com.quarebex.elbevex.data.SessionManager

/**
 * Gives the Intune MAM service a token when it asks: the first bearer token the session holds
 * that has not expired, or null while no user is signed in (the service asks again later).
 */
class AuthenticationCallback(@JvmField val context: Context) : MAMServiceAuthenticationCallback {
    override fun acquireToken(upn: String, aadId: String, resourceId: String): String? {
        return SessionManager.tokenMap.values.firstOrNull { !it.isTokenExpired }?.bearerToken
    }
}
