/*
 * Supplies a loader lambda that returns the neighborhood cards for the current agent, or null on
 * failure. Plus-demo users get an empty list, and demo mode reads a bundled asset. All other users
 * get the app-config JSON, filtered by the agent's states and pilot status.
 */
package app.events

import android.app.Application
import com.google.gson.Gson
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.data.InYourNeighbourhoodCards
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.utils.NameFormatter
import java.io.InputStreamReader

class NeighborhoodCardsRepository(
    private val application: Application,
    private val sharedPrefs: SharedPrefHelper
) {
    val cardsLoader = { ->
        try {
            // The profile's states string is split on a comma followed by a space, so "CA, TX"
            // gives {CA, TX}; because this runs before the mode check, a failure here returns null
            // even for demo users.
            val inStates = NameFormatter.getAgentProfile(sharedPrefs).states.split(", ").toSet()

            val json = SessionManager.appConfig
                ?.getStringForKey("InYourNeighborhoodCards", MAMAppConfig.StringQueryType.Any)


            // A plus-demo user takes precedence over demo mode. A config card is kept when its
            // avoid list shares no state with the agent, its allowed list is null or shares a
            // state, and it is not pilot-only unless the user is a pilot; with states {CA}, a card
            // allowing only {TX} is dropped.
            when {
                SessionManager.isPlusDemoUser() -> emptyList<NeighborhoodCard>()
                SessionManager.isInDemoMode().value == true -> InputStreamReader(application.assets.open("demo/dashboard/valmeVanDemo.json"), Charsets.UTF_8).use { reader ->
                    Gson().fromJson(reader, InYourNeighbourhoodCards::class.java)
                }.cardList
                else -> Gson().fromJson(json, InYourNeighbourhoodCards::class.java)?.cardList
                    ?.filter { card ->
                        card.statesAvoidList?.intersect(inStates).isNullOrEmpty()
                                && card.statesAllowedList?.intersect(inStates)?.isNotEmpty() != false
                                && (SessionManager.isPilotUser()
                                || !(card.pilotOnly ?: false))
                    }
            }
        } catch (e: Exception) {
            // An exception from the profile lookup, the asset read or the parsing yields null
            // rather than an empty list.
            null
        }
    }
}
