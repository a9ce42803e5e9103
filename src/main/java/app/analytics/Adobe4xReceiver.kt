/*
 * Receives app analytics broadcasts and forwards them to Adobe Mobile Core as lifecycle events,
 * tracked states or tracked actions. The constructor builds an ID-to-name table from a JSON asset
 * and, unless tracking is disabled, sets up Mobile Core and registers its extensions. onMAMReceive
 * reads the event from the intent and branches on its type. Most branches resolve page and action
 * names through getPageName and getActionName against that table, skip the event when the page
 * name is blank, and build a context-data map. The companion helpers add link and device/user
 * fields to that map and turn its values into strings before each Mobile Core call. The shared
 * sTrackingDisabled flag is read on every track call, and each new receiver resets it to false.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.util.SparseArray
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The [MAMBroadcastReceiver] responsible for collecting the app's Analytic broadcasts and causing
 * the states and actions described by each [Adobe4xAnalyticEventTO] to be tracked in Adobe
 */
class Adobe4xReceiver(reference: WeakReference<out Context?>?) : MAMBroadcastReceiver() {
    // --- Member variables ---------------------------------------------------

    /**
     * Map of screen names to screen IDs. It is never populated, so page names given as a String
     * resolve to no screen.
     */
    val screenIdsByName: MutableMap<String?, Int?>? = null

    /**
     * [SparseArray] of the App's screen and action names by ID. This is figured out from the
     * [Analytics file][R.string.analytics_file] included in this application's
     * *assets* file.
     */
    val screenNamesById: SparseArray<String> = SparseArray()

    /**
     * The App ID used with Adobe for tracking Analytic events. *Its value is
     * Hardcoded here*.
     */
    val appId: String = "YOUR_ADOBE_LAUNCH_APP_ID"

    // =============================================================================================
    // Constructor
    // =============================================================================================
    init {
        /*
         * Load this app's Analytic screens and actions from the analytics file
         */
        run {
            // The receiver keeps no hard reference to the context. If the referent has already
            // been collected, no names are loaded and screenNamesById stays empty, so every ID
            // lookup later resolves to an empty name.
            val context: Context? = reference?.get()
            if (context != null) {

                // The JSON file is regarded as a String only at this point
                var triage: String? = null

                // Load the JSON file and extract the triage string
                val fileName: String = context.getString(R.string.analytics_file)
                // The asset named by the analytics_file string resource is read in full into
                // memory before any parsing starts.
                var fileInputStream: InputStream? = null
                try {
                    fileInputStream = context.assets.open(fileName)

                    // The buffer is sized from available(), and the whole asset is taken with this
                    // single read call.
                    val dst: ByteArray = ByteArray(fileInputStream.available())
                    fileInputStream.read(dst)
                    fileInputStream.close()

                    // The JSON text is decoded as UTF-8 no matter what the device's default
                    // charset is.
                    triage = String(dst, StandardCharsets.UTF_8)
                } catch (e: IOException) {
                    // On an IOException triage stays null, so the blank check below logs the setup
                    // error and parsing is skipped.
                    Log.e(
                        "MMOAnalytics.Adobe4xReceiver",
                        Log.getStackTraceString(e)
                    )
                }

                // Make sure that all's good up and so far
                if (triage.isNullOrBlank()) {
                    // A missing, empty or whitespace-only asset ends loading here, and the
                    // receiver runs with no known names.
                    Log.e(
                        "MMOAnalytics.Adobe4xReceiver",
                        "Setup not correct for analytics logging."
                    )
                } else {
                    // Alright, go collect the Analytics screen names and
                    // Analytics Action names.
                    try {
                        // A parse failure is rethrown as IllegalStateException so the outer catch
                        // logs it. The table is then left empty, because no entries have been
                        // added yet.
                        val json = try {
                            JSONObject(triage)
                        } catch (e: JSONException) {
                            throw IllegalStateException("Unable to create JSON object from string payload")
                        }

                        // A missing "screenViews" array gives a length of 0, so the loop below
                        // does not run.
                        val t1: JSONArray? = json.optJSONArray("screenViews")
                        val t2 = t1?.length() ?: 0

                        // Entries that are not JSON objects are skipped. optInt gives 0 for a
                        // missing "id" and optString gives "" for a missing name, so incomplete
                        // entries still take a slot.
                        for (x in 0 until t2) {
                            val model = t1?.optJSONObject(x)
                            if (model != null) {
                                screenNamesById.put(
                                    model.optInt("id"),
                                    model.optString("screenName")
                                )
                            }
                        }

                        // Actions go into the same SparseArray as screens, and they are loaded
                        // second. For example, screen id 5 "Home" followed by action id 5 "Tap"
                        // leaves 5 mapped to "Tap".
                        val t3: JSONArray? = json.optJSONArray("actions")
                        val t4 = t3?.length() ?: 0

                        for (x in 0 until t4) {
                            val model = t3?.optJSONObject(x)
                            if (model != null) {
                                // When an ID repeats, put replaces the earlier value, so the last
                                // entry with that ID wins.
                                screenNamesById.put(
                                    model.optInt("id"),
                                    model.optString("actionName")
                                )
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "MMOAnalytics.Adobe4xReceiver",
                            Log.getStackTraceString(e)
                        )
                    }
                }
            }
        }

        // Adobe needs the Application. It is reached through the application context, and if that
        // is not an Application, setup is skipped.
        val application = reference?.get()?.applicationContext as? Application
        // Mobile Core is set up only when tracking is not disabled when the receiver is built and
        // an Application is available.
        if (!sTrackingDisabled && application != null) {
            // With that work out of the way, go get the app up and running with Adobe

            // Set the application
            MobileCore.setApplication(application)

            // Configure with App ID
            val appIDString: String = appId
            // The app ID comes from the appId field. Mobile Core uses it to fetch its remote
            // configuration.
            MobileCore.configureWithAppID(appIDString)

            // Update Privacy
            val privacySettings: MutableMap<String, Any> = java.util.HashMap()
            // This local configuration override sets the global privacy status to opted in, so
            // hits are sent rather than held.
            privacySettings["global.privacy"] = "optedin"

            // updateConfiguration merges this key into the configuration instead of replacing the
            // rest of it.
            MobileCore.updateConfiguration(privacySettings)

            // Register Necessary Extensions
            val extensionClasses: List<Class<*>?> = listOf(
                LifecycleExtension::class.java,
                SignalExtension::class.java,
                UserProfileExtension::class.java,
                IdentityExtension::class.java,
                AnalyticsExtension::class.java
            )
            // The registration callback does nothing. No code in this class waits for the
            // extensions to finish registering.
            val callback: AdobeCallback<Any?> = AdobeCallback { }
            // filterNotNull removes nothing here, because every listed class literal is non-null.
            MobileCore.registerExtensions(extensionClasses.filterNotNull(), callback)
        }

        // The flag is reset to false after setup. Every new receiver therefore leaves tracking
        // enabled for all instances, whatever value the flag had before.
        sTrackingDisabled = false
        // The Mobile Core log level is set even when the setup above was skipped.
        MobileCore.setLogLevel(LoggingMode.WARNING)
    }

    // =============================================================================================
    // Methods
    // =============================================================================================
    /**
     * Get the action name associated with the given [Adobe4xAnalyticEventTO].
     *
     * @param event
     * The [Adobe4xAnalyticEventTO] whose action is to be looked-up and
     * returned
     *
     * @return The action name associated with the provided
     * [Adobe4xAnalyticEventTO], valued as follows:
     *
     *  *
     * the String sent in if [Adobe4xAnalyticEventTO.actionName] is a String.
     *
     *  *
     * the known name for the ID if [Adobe4xAnalyticEventTO.actionName] is an
     * ID, or an empty String if the ID is unknown.
     *
     *  *
     * *null* otherwise.
     *
     */
    fun getActionName(event: Adobe4xAnalyticEventTO): String? {
        // actionName is untyped. A String is used as it is, an Int is looked up as an ID, and any
        // other type gives null.
        val actionName = event.actionName
        if (actionName is String) {
            return actionName
        }
        if (actionName is Int) {
            // For example, if ID 7 was loaded as "Submit", the result is "Submit". An unloaded ID
            // 99 falls through and gives "".
            val name = screenNamesById[actionName]
            if (name != null) {
                return name
            }
            return ""
        }
        return null
    }

    /**
     * Get the page name associated with the given [Adobe4xAnalyticEventTO].
     *
     * @param event
     * The [Adobe4xAnalyticEventTO] whose page is to be looked-up and
     * returned
     *
     * @return The page name associated with the provided
     * [Adobe4xAnalyticEventTO], valued as follows:
     *
     *  *
     * *null* If [Adobe4xAnalyticEventTO.pageName] is not a known screen
     * name, or neither a String nor an ID.
     *
     *  *
     * the known name for the screen, or an empty String if the screen ID is
     * unknown.
     *
     */
    fun getPageName(event: Adobe4xAnalyticEventTO): String? {

        // Get the screen name
        val t2 = event.pageName
        // The default is "", so an Int page ID that is not in the table returns "". Callers treat
        // that as blank and drop the event.
        var t3: String? = ""

        // screenIdsByName is declared null, so this lookup gives null and every String page name
        // returns null. Pages given by name are only tracked by the *_BY_NAME branches, which skip
        // this method.
        if (t2 is String) {
            // Get the screen ID for the page name and go from there
            val t1 = screenIdsByName?.get(t2)

            // -1 is treated the same as a missing mapping, as a sentinel for an unknown screen.
            if (t1 == null || t1 == -1) {
                // Unknown screen name
                return null
            } else {
                screenNamesById[t1]?.let { t3 = it }
            }
        } else if (t2 is Int) {
            // Int page IDs are resolved directly against the table built in the constructor.
            screenNamesById[t2]?.let { t3 = it }
        } else {
            // Neither a screen name nor a screen ID
            t3 = null
        }

        // No suffix is currently appended to page names
        val pageNameSuffix: String? = null
        // The suffix is always null, so t3 is returned without changes.
        return if (!pageNameSuffix.isNullOrBlank()) t3 + pageNameSuffix else t3
    }

    /**
     * This is the Intune MAM counterpart of onReceive. It runs once for each broadcast sent to
     * this receiver.
     */
    override fun onMAMReceive(ctx: Context, intent: Intent) {
        // Pull out the parcelable object
        val theEvent: Adobe4xAnalyticEventTO? =
            if (Build.VERSION.SDK_INT >= 33)
                // From API 33 the event is read through AnalyticEventBundles.unbundle. Older
                // releases read the "Adobe4xEvent" extra directly and cast it.
                intent.getExtras()?.let { AnalyticEventBundles.unbundle<Adobe4xAnalyticEventTO>(it) }
            else
                intent.getExtras()?.let { it.get("Adobe4xEvent") as Adobe4xAnalyticEventTO }

        // An intent without extras, or with no event, is ignored.
        if (theEvent == null) return

        // Every tracking branch below returns early when the resolved page name is blank. So an
        // unknown page ID or a String page name sends nothing, except in the *_BY_NAME branches.
        when (theEvent.type) {
            // The foreground signal is sent only for lifecycle events whose weakly held context is
            // still a live Activity.
            Adobe4xEventType.APP_FOREGROUND_ENTER -> {
                if (!sTrackingDisabled) {
                    val lifecycleEvent = theEvent

                    if (lifecycleEvent is Adobe4xLifecycleEventTO) {
                        val context = lifecycleEvent.contextReference.get()

                        if (context != null && context is Activity) {
                            val data: MutableMap<String?, Any?> = HashMap()
                            // The data is a "start" action with null additional context data. It
                            // is sent as a generic lifecycle request event, which Adobe's
                            // Lifecycle extension acts on.
                            data["action"] = "start"
                            data["additionalcontextdata"] = null

                            val resumeEventBuilder = Event.Builder(
                                "Lifecycle Resume",
                                "com.adobe.eventType.generic.lifecycle",
                                "com.adobe.eventSource.requestContent",
                                null
                            )
                            resumeEventBuilder.setEventData(data)
                            MobileCore.dispatchEvent(resumeEventBuilder.build())
                        }
                    }
                }
            }

            // Backgrounding needs no Activity. It always sends a "pause" generic lifecycle request
            // while tracking is enabled.
            Adobe4xEventType.APP_BACKGROUND_ENTER -> {
                if (!sTrackingDisabled) {
                    val data: MutableMap<String?, Any?> = HashMap()
                    data["action"] = "pause"

                    val pauseEventBuilder = Event.Builder(
                        "Lifecycle Pause",
                        "com.adobe.eventType.generic.lifecycle",
                        "com.adobe.eventSource.requestContent",
                        null
                    )
                    pauseEventBuilder.setEventData(data)
                    MobileCore.dispatchEvent(pauseEventBuilder.build())
                }
            }

            Adobe4xEventType.VISIT_SCREEN -> {
                val screen = getPageName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    // The page name is prefixed with the app label. For example, label "MyApp" and
                    // screen "Home" give "MyApp:Home", used as both the state name and two context
                    // keys.
                    val pageName = "$appLabel:$screen"
                    trackers["s.pagename"] = pageName
                    trackers["sf.stateoraction"] = pageName

                    // Custom data is added after the page keys and can overwrite them.
                    // addCommonData runs last, so its keys overwrite any custom data with the same
                    // name.
                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    // The tracker map is logged even when tracking is disabled. Only the Mobile
                    // Core call is gated by the flag.
                    Log.d("Calling trackState", trackers.toString())
                    if (!sTrackingDisabled) MobileCore.trackState(
                        pageName,
                        toStringMap(trackers)
                    )
                }
            }

            // VISIT_PAGE fills a "$" placeholder in the screen name from custom data, and can add
            // a "viewAll" segment, before tracking the state.
            Adobe4xEventType.VISIT_PAGE -> {
                var screen = getPageName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    // This first substitution runs only when "isOffice" is present. For example,
                    // "Team:$" with isOffice=true becomes "Team:My Office", and any other value
                    // gives "Team:Team Member".
                    if (screen.contains("$")) {
                        val customData = theEvent.customData
                        if (customData != null && customData["isOffice"] != null) {
                            screen = screen.replace(
                                "$",
                                if (customData["isOffice"] == true) "My Office" else "Team Member"
                            )
                            // Remove the item from the map
                            theEvent.customData = theEvent.customData.toMutableMap().also {
                                it.remove("isOffice")
                            }
                        }
                    }

                    // Read the customData and figure out another part of the screen name
                    if (screen.contains("$")) {
                        val customData = theEvent.customData
                        if (customData != null) {
                            screen = screen.replace("$", customData["customAction"] as String)
                            // Clearing after using "customAction" means none of the custom data is
                            // sent with this page.
                            customData.clear()
                        }
                    }

                    // Append the "viewAll" value to the screen name
                    val customData = theEvent.customData
                    // The viewAll value is added as an extra segment. For example, screen "Team:My
                    // Office" with viewAll "Agents" becomes "Team:My Office:Agents". The key is
                    // then removed so it is not sent twice.
                    if (customData != null && customData.containsKey("viewAll")) {
                        val t1 = StringBuilder(screen)
                        val temp = theEvent.customData?.get("viewAll")
                        if (temp != null) t1.append(":$temp")
                        val temp1 = theEvent.customData.toMutableMap().also {
                            it.remove("viewAll")
                        }
                        theEvent.customData = temp1
                        screen = t1.toString()
                    }
                    // Both context keys and the trackState name use the final screen, after all
                    // substitutions and appends.
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$appLabel:$screen"

                    // Get all the information that was sent along
                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackState", trackers.toString())
                    if (!sTrackingDisabled) MobileCore.trackState(
                        "$appLabel:$screen",
                        toStringMap(trackers)
                    )
                }
            }

            // The raw String page name is used without any table lookup. This is why pages named
            // by String can be tracked here but not through getPageName.
            Adobe4xEventType.VISIT_PAGE_BY_NAME -> {
                var screen = theEvent.pageName as String
                val trackers: MutableMap<String?, Any?> = HashMap()
                if (!screen.isNullOrBlank()) {
                    val appLabel: String = getAppLabel(ctx)
                    if (screen.contains("$")) {
                        val customData = theEvent.customData
                        if (customData != null) {
                            // Unlike VISIT_PAGE, a missing "isOffice" still replaces "$", with
                            // "Team Member", because null == true is false.
                            screen = screen.replace(
                                "$",
                                if (customData["isOffice"] == true) "My Office" else "Team Member"
                            )
                            // The flag is removed in place from the event's own map, not from a
                            // copy.
                            theEvent.customData.remove("isOffice")
                        }
                    }
                    val pageName = "$appLabel:$screen"
                    trackers["s.pagename"] = pageName
                    trackers["sf.stateoraction"] = pageName

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackState", trackers.toString())
                    if (!sTrackingDisabled) MobileCore.trackState(
                        pageName,
                        toStringMap(trackers)
                    )
                }
            }

            // An action is tracked under "screen:Action:action". For example, page "Home" and
            // action "Tap" give "Home:Action:Tap".
            Adobe4xEventType.ACTION_ITEM -> {
                val screen = getPageName(theEvent)
                var action = getActionName(theEvent)

                // Setup to track an action item
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    // A "$" in the action is replaced by the "customAction" value, and the custom
                    // data is then cleared so it is not also sent.
                    if (action != null && action.contains("$")) {
                        val customData = theEvent.customData
                        if (customData != null) {
                            action = action.replace("$", customData["customAction"] as String)
                            customData.clear()
                        }
                    }

                    trackers.put("s.pagename", "$appLabel:$screen")
                    trackers.put("sf.stateoraction", "$screen:Action:$action")
                    trackers.put("sf.action", "$screen:Action:$action")
                    // "+1" is sent as a string value for the action event key, like the other
                    // event keys in the branches below.
                    trackers.put("sf.actionevent", "+1")

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData!!)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // A blank or missing action name becomes "Visit External Link". Unlike the other
            // action branches, trackAction is given the action name alone, without the screen
            // prefix.
            Adobe4xEventType.LAUNCH_EXTERNAL_APP -> {
                val screen = getPageName(theEvent)
                var action = getActionName(theEvent)
                if (action.isNullOrBlank()) {
                    action = "Visit External Link"
                }
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    trackers["sf.actionevent"] = "+1"

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for link", trackers.toString())
                    if (!sTrackingDisabled) MobileCore.trackAction(action, toStringMap(trackers))
                }
            }

            // This branch is like ACTION_ITEM with an extra "sf.ctaevent" key. An action that
            // resolves to null appears as the text "null" in the composed names.
            Adobe4xEventType.SOCIAL_ENGAGEMENT -> {
                val screen = getPageName(theEvent)
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.ctaevent"] = "+1"

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for call to action", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // This branch marks the start of a process with "sf.selfssevent" in addition to the
            // action event key.
            Adobe4xEventType.START_PROCESS -> {
                val screen = getPageName(theEvent)
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    // Event: ss = self-serve
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.selfssevent"] = "+1"

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for start process event", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // This branch marks the completion of a process with "sf.selfscevent". Only this key
            // name differs from START_PROCESS.
            Adobe4xEventType.COMPLETE_PROCESS -> {
                val screen = getPageName(theEvent)
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    // Event: ss = self-serve
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.selfscevent"] = "+1"

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for complete process event", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // Social shares add "sf.socshareevent" and do not call addLinkUrl, so no link URL is
            // sent.
            Adobe4xEventType.SOCIAL_SHARE -> {
                val screen = getPageName(theEvent)
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.socshareevent"] = "+1"

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for social share event", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            Adobe4xEventType.SOCIAL_SHARE_BY_NAME -> {
                // A page name that is not a String becomes "" and the event is dropped. No table
                // lookup is done.
                val screen = if (theEvent.pageName is String) theEvent.pageName as String else ""
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.socshareevent"] = "+1"

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for social share event", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // Both names are cast to String, so the event is expected to carry them as text. IDs
            // are not resolved here.
            Adobe4xEventType.ACTION_ITEM_BY_NAME -> {
                val screen = theEvent.pageName as String
                var action = theEvent.actionName as String
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    // As in ACTION_ITEM, "customAction" fills the "$" and the custom data is then
                    // cleared.
                    if (action.contains("$")) {
                        val customData = theEvent.customData
                        if (customData != null) {
                            action = action.replace("$", customData["customAction"] as String)
                            customData.clear()
                        }
                    }

                    trackers.put("s.pagename", "$appLabel:$screen")
                    trackers.put("sf.stateoraction", "$screen:Action:$action")
                    trackers.put("sf.action", "$screen:Action:$action")
                    trackers.put("sf.actionevent", "+1")

                    // Link url
                    addLinkUrl(ctx, theEvent, trackers)

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            // Errors are tracked as actions with "sf.errorevent" added, and with no link URL.
            Adobe4xEventType.ERROR -> {
                val screen = getPageName(theEvent)
                val action = getActionName(theEvent)
                val trackers: MutableMap<String?, Any?> = HashMap()
                val appLabel: String = getAppLabel(ctx)
                if (!screen.isNullOrBlank()) {
                    trackers["s.pagename"] = "$appLabel:$screen"
                    trackers["sf.stateoraction"] = "$screen:Action:$action"
                    trackers["sf.action"] = "$screen:Action:$action"
                    trackers["sf.actionevent"] = "+1"
                    trackers["sf.errorevent"] = "+1"

                    if (theEvent.customData != null) trackers.putAll(theEvent.customData)

                    addCommonData(ctx, theEvent, trackers)

                    Log.d("Calling trackAction for error event", trackers.toString())
                    if (!sTrackingDisabled) {
                        MobileCore.trackAction(
                            "$screen:Action:$action",
                            toStringMap(trackers)
                        )
                    }
                }
            }

            else -> {}
        }
    }

    // =============================================================================================
    // Companion Object
    // =============================================================================================
    companion object {
        /**
         * Helper method for populating common fields that don't seem to show up in any other data point
         */
        fun addCommonData(
            context: Context,
            theEvent: Adobe4xAnalyticEventTO,
            trackers: MutableMap<String?, Any?>
        ) {
            // Both the channel and the app name keys get "nativeApp:" followed by the app label,
            // for example "nativeApp:MyApp".
            trackers.put("s.ch", "nativeApp:" + getAppLabel(context))
            trackers.put("sf.appname", "nativeApp:" + getAppLabel(context))
            val pm: PackageManager = context.getPackageManager()
            var appVersion = "unknown"
            try {
                // The version stays "unknown" when the package is not found or its versionName is
                // null.
                pm.getPackageInfo(context.getPackageName(), 0).versionName?.let {
                    appVersion = it
                }
            } catch (_: PackageManager.NameNotFoundException) {
            }

            trackers.put("sf.appver", appVersion)

            trackers.put("sf.osname", "Android")
            // The OS version is the user-visible release string from Build.VERSION.RELEASE, not
            // the SDK level.
            trackers.put("sf.osver", Build.VERSION.RELEASE)

            // The login name is taken from the email and some more preprocessing is done
            val emailLocalName = NameFormatter.getEmailLocalName(context).split("@").firstOrNull()
            // Demo mode is read from SessionManager.isInDemoMode. Only a value of exactly true
            // adds the prefix.
            val demoPrefix = if (SessionManager.isInDemoMode.value == true) "DEMO_" else ""
            val emailLocalResult = emailLocalName?.split(".")?.lastOrNull() ?: "Missing"

            trackers.put("sf.useralias", demoPrefix + emailLocalResult)

            // Only agents report their agent code
            if (NameFormatter.getUserProfile(context).isAgent) trackers.put(
                "sf.agentcode",
                NameFormatter.getUserProfile(context).agentCode
            )

            // No authentication state is currently provided
            val authenticationState: String? = null
            // authenticationState is always null, so "sf.isauthenticated" is never added.
            if (!authenticationState.isNullOrBlank()) {
                trackers.put("sf.isauthenticated", authenticationState)
            }
        }

        /**
         * Whether tracking with Adobe is disabled
         */
        var sTrackingDisabled: Boolean = false

        /**
         * Helper method to convert the associated map into a map of Strings as all data tracked
         * @param map Associated Map outbound to Adobe
         * @return HashMap<String, String>
         */
        fun toStringMap(map: MutableMap<String?, Any?>): HashMap<String?, String?> {
            // Every value is converted with toString, and keys are copied unchanged, null
            // included. For example, true becomes "true" and a null value becomes the text "null".
            val returnMap: HashMap<String?, String?> = HashMap()
            for (key in map.keys) {
                returnMap.put(key, map.get(key).toString())
            }
            return returnMap
        }

        /**
         * A standard way of getting the App label either from resources or from package manager
         * @param context The application [Context]
         * @return The App label
         */
        fun getAppLabel(context: Context): String {
            // The analytic_app_label resource is used when it is not blank. Otherwise the label
            // comes from the package manager.
            val res = context.getString(R.string.analytic_app_label)
            // If the String resource does not have the information then go get it from the PackageManager
            if (res.isNullOrBlank()) {
                val packageManager: PackageManager = context.getPackageManager()
                var applicationInfo: ApplicationInfo? = null
                try {
                    // A missing package leaves applicationInfo null, and the label falls back to
                    // "unknown".
                    applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0)
                } catch (_: PackageManager.NameNotFoundException) {
                }

                val label: CharSequence? =
                    (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "unknown")
                // The label is cast to String, so getApplicationLabel is expected to return a
                // String here.
                return label as String
            } else {
                return res
            }
        }

        /**
         * Helper method to manage the `linkUrl` and add this information outbound to Adobe
         * @param context The application [Context]
         * @param theEvent Event sent over by the application
         * @param trackers Associated Map outbound to Adobe
         */
        fun addLinkUrl(
            context: Context,
            theEvent: Adobe4xAnalyticEventTO,
            trackers: MutableMap<String?, Any?>
        ) {
            // Events with no link, or a blank one, add no "sf.linkurl" key.
            val linkUrl = theEvent.linkUrl
            if (!linkUrl.isNullOrBlank()) {
                // A blank analytic_app_label_url resource gives an empty intcmpid value. The
                // parameter is still added.
                val adobeValue =
                    context.getString(R.string.analytic_app_label_url).takeIf { !it.isNullOrBlank() } ?: ""
                val separator = if (linkUrl.contains("?")) "&" else "?"
                trackers.put("sf.linkurl", "$linkUrl${separator}intcmpid=$adobeValue")
            }
        }
    }
}
