/*
 * Reads the flaggedFeatures JSON from the MAM app config, parses it with Gson and appends a
 * FlaggedFeature to the session's list for each entry that names a feature.
 */
package app.events

import com.google.gson.Gson
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.data.FeatureFlagging
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager

class FlaggedFeatureLoader : () -> List<Boolean?>? {
    override fun invoke(): List<Boolean?>? {
        return try {
            val string = SessionManager.appConfig
                ?.getStringForKey("flaggedFeatures", MAMAppConfig.StringQueryType.Any)
            val featureFlagging = Gson().fromJson(string, FeatureFlagging::class.java)
            // The result holds one item per parsed flag: the add call's Boolean when the flag has
            // a feature enum, or null when it has none. A missing config string parses to null.
            // Each call appends the entries again.
            featureFlagging?.features?.map { flag ->
                flag.featureEnum?.let { featureEnum ->
                    val isEnabled = flag.isFlagEnabled ?: false
                    SessionManager.flaggedFeatureList.add(
                        FlaggedFeature(
                            featureEnum,
                            isEnabled,
                            flag.error?.message,
                            flag.error?.title
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any config or parse failure returns null instead of throwing; entries added before
            // the failure stay in the list.
            null
        }
    }

    companion object {
        val instance = FlaggedFeatureLoader()
    }
}
