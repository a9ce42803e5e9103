package intuneauth

import android.content.Context
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.quarebex.elbevex.data.SessionManager

/**
 * Gets a bearer token for one backend from the sign-in library and keeps it in
 * SessionManager.tokenMap under the scope key.
 */
object IntuneAuthHelper {

    /**
     * The scope key (AgencyMobility-amsCustomer…) names the AAD scope in SessionManager.scopeMap;
     * a key with no entry there is asked for as it is. Runs the callbacks on the calling thread:
     * onSuccess once the token is stored, onError with the failure's message.
     */
    fun acquireToken(
        context: Context,
        scopeKey: String,
        onSuccess: () -> Unit,
        onNeedActiveLogin: () -> Unit,
        onError: (String) -> Unit
    ) {
        val scope = SessionManager.scopeMap[scopeKey] ?: scopeKey
        val result = try {
            PublicClientApplication.getInstance(context).acquireTokenSilent(arrayOf(scope), null)
        } catch (e: MsalUiRequiredException) {
            onNeedActiveLogin()
            return
        } catch (e: Exception) {
            onError(e.message ?: "Unable to get a token for $scopeKey")
            return
        }
        SessionManager.tokenMap[scopeKey] = SessionManager.Token(result.expiresOn, result.accessToken)
        onSuccess()
    }
}
