/*
 * Holds process-wide session state in a companion object, so every caller reads and writes the
 * same values without an instance. It mixes fixed keys, mutable flags, shared collections and the
 * index payload. The collections are plain mutable maps and lists that callers fill in place, such
 * as scopeMap filled by createScopeList. The one derived value is indexUrl: assigning appConfig
 * reads its envList entry and replaces indexUrl when that entry parses. Token adds expiry checks
 * for stored bearer tokens.
 */
package com.quarebex.elbevex.data

import androidx.lifecycle.MutableLiveData
import app.model.BookOfBusinessItem
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import org.json.JSONObject
import java.time.Instant
import java.util.Date
import coil.request.ImageRequest

class SessionManager {
    companion object {
        const val amsCustomer = "AgencyMobility-amsCustomer"
        const val amsProducts = "AgencyMobility-amsProducts"
        const val amsClaims = "AgencyMobility-amsClaims"
        const val amsBilling = "AgencyMobility-amsBilling"
        const val amsValbeZa = "AgencyMobility-amsValbeZa"
        const val amsSalesforce = "AgencyMobility-amsSalesforce"
        const val devFlag = false
        var officeId: String? = null
        /**
         * LiveData lets observers react when demo mode changes; it starts false, and demoMode
         * reads its current value.
         */
        var isInDemoMode: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * This default stays in effect until an appConfig with a usable envList is assigned or
         * setIndexUrl is called.
         */
        var indexUrl = "https://ams-customer-prod.office.example"
        var appConfig: MAMAppConfig? = null
            set(value) {
                field = value
                // The index comes from the first environment of the app config's envList.
                val envList = value?.getStringForKey(ENVIRONMENT_LIST, MAMAppConfig.StringQueryType.Any)
                // runCatching absorbs every failure: a null value (the !! throws), text that is
                // not JSON, a missing array or an empty array. In each case indexUrl is left as it
                // was. trimEnd strips all trailing slashes, so a first entry of "abc//" becomes
                // "abc".
                runCatching { JSONObject(envList!!).getJSONArray(ENVIRONMENT_LIST).getString(0) }
                    .onSuccess { indexUrl = it.trimEnd('/') }
            }
        var enrollmentManager: MAMEnrollmentManager? = null
        /**
         * Maps a scope name to its scope string, as filled by createScopeList.
         */
        val scopeMap = mutableMapOf<String, String>()
        val tokenMap = mutableMapOf<String, Token>()
        var servicingAgentAssociateId: String? = null
        val flaggedFeatureList: MutableList<FlaggedFeature> = mutableListOf()
        var isPilotUser: Boolean = false
        var isPlusDemoUser: Boolean = false
        var agentEmail: String? = null
        var supportUserDialog: Boolean = false
        var bobError = false
        /**
         * Unlike the other flags, this one starts true.
         */
        var notOptedIn: Boolean = true
        val bookOfBusinessList = mutableListOf<BookOfBusinessItem>()
        var isNetworkConnected = true

        const val ENVIRONMENT_LIST = "envList"

        const val SCOPE_LIST = "scopeList"

        const val IYN_CARDS_KEY = "InYourNeighborhoodCards"

        const val PILOT_USER = "isPilotUser"

        const val DEMO_MODE = "isDemoUser"

        const val REC_VERSION = "latestVersion"
        const val REQ_VERSION = "minimumVersion"
        const val UPGRADE_REQ_TITLE = "upgradeRequiredTitle"
        const val UPGRADE_REQ_MES = "upgradeRequiredMessage"
        const val UPGRADE_REC_TITLE = "upgradeRecommendedTitle"
        const val UPGRADE_REC_MES = "upgradeRecommendedMessage"
        const val FEATURE_FLAG_KEY = "flaggedFeatures"

        var mIndexTO: IndexResponseTO.PayloadTO? = null

        /** True while the app answers from its demo data. */
        val demoMode: Boolean
            get() = isInDemoMode.value == true

        // The call forms of the accessors above, which some callers use.
        @JvmName("demoModeState") fun isInDemoMode(): MutableLiveData<Boolean> = isInDemoMode
        @JvmName("plusDemoUserState") fun isPlusDemoUser(): Boolean = isPlusDemoUser
        @JvmName("pilotUserState") fun isPilotUser(): Boolean = isPilotUser
        @JvmName("networkConnectedState") fun isNetworkConnected(): Boolean = isNetworkConnected
        @JvmName("indexPayload") fun getMIndexTO(): IndexResponseTO.PayloadTO? = mIndexTO
        @JvmName("bookOfBusiness") fun getBookOfBusinessList(): MutableList<BookOfBusinessItem> = bookOfBusinessList
        @JvmName("currentOfficeId") fun getOfficeId(): String? = officeId
        @JvmName("currentAgentEmail") fun getAgentEmail(): String? = agentEmail
        @JvmName("storeAgentEmail") fun setAgentEmail(email: String?) { agentEmail = email }
        @JvmName("storeIndexUrl") fun setIndexUrl(url: String) { indexUrl = url }
        @JvmName("storeSupportUserDialog") fun setSupportUserDialog(show: Boolean) { supportUserDialog = show }
        @JvmName("storePlusDemoUser") fun setPlusDemoUser(plusDemo: Boolean) { isPlusDemoUser = plusDemo }
        @JvmName("storeNotOptedIn") fun setNotOptedIn(value: Boolean) { notOptedIn = value }

        /**
         * Every field is mutable and has a default, so an agent can be built empty and filled
         * later. Its picture can come from a URL string, a drawable resource id or a Coil
         * ImageRequest.
         */
        class ComposeAgent(
            var picUrl: String? = null,
            var id: String = "",
            var associateId: String? = "",
            var name: String = "",
            var alias: String = "",
            var profilePicture: String? = null,
            var profilePictureDrawableRes: Int? = null,
            var image: ImageRequest? = null
        )

    }

    /**
     * The check runs each time it is read, against the current clock. A token that expires at
     * 12:00 counts as expired at 12:00:01, but not at exactly 12:00, because isAfter is strict.
     */
    data class Token(val timeExpired: Date, val bearerToken: String?) {
        // A missing token counts as expired
        val isTokenExpired: Boolean
            get() = if (bearerToken == null) true
            else Instant.now().isAfter(timeExpired.toInstant())
    }
}
