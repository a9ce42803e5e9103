/*
 * Adapts one target object to many callback interfaces at once. Where a method has several uses,
 * kind picks the branch. apply() turns a convergence flag or a use case into a future, and c()
 * stores a completer where the target expects it and returns a label. d() either builds a JSON
 * summary of identifiers read from several module states and dispatches it as a response event, or
 * records an app-close timestamp at most every 2 seconds. The remaining methods ignore kind; they
 * only cast target and forward to it.
 */
package app.transform

import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.b_2
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.util.DataReaderException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.maps.android.compose.MapApplier
import org.json.JSONException
import org.json.JSONObject
import app.transform.g_2
import app.transform.r0_2
import app.transform.x0_2
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    val target: Any?,
    val kind: Int,
) : k0.a_2<Any?, Any?>, z.v_2.b_2, b_2.c_2<Any?>, u8.h_2, fa.a_2.a_3, Deferred.DeferredHandler<Any?>, GoogleMap.OnPolygonClickListener, vi.b_2<Any?> {

    override fun a(): Any? { return (target as ea.c_2).m() }

    override fun accept(value: Any?) { (target as (Any?) -> Any?).invoke(value) }

    override fun apply(input: Any?): bc.c_2<Any?>? {
        return when (kind) {
            0 -> {
                val pipeline = target as r0_2.c_2
                val converged = input as Boolean?
                if (true == converged) {
                    val timeout = pipeline.f
                    val checker = x0_2()
                    r0_2.h
                    val listener = r0_2.e_2(timeout, checker)
                    pipeline.c.l(listener)
                    listener.b as bc.c_2<Any?>?
                } else {
                    k0.g_2.d(null) as bc.c_2<Any?>?
                }
            }
            else -> {
                val useCase = target as c0.u_2
                t0.g_2.f
                useCase.j as bc.c_2<Any?>?
            }
        }
    }

    /**
     * Every branch returns a label string. Kind 1 defers work with the completer to control.d's
     * executor, while kinds 2 and 3 store it directly. Kind 0, kind 4 and every other unmatched
     * value fall to the AtomicReference branch.
     */
    override fun c(completer: b_2.a_2<Any?>): Any? {
        when (kind) {
            1 -> {
                val control = target as b0.e_2
                control.d.execute(g_2(2, control, completer))
                return "addCaptureRequestOptions"
            }
            2 -> {
                (target as e0.b0_2).f = completer
                return "RequestCompleteFuture"
            }
            3 -> {
                val surface = target as DeferrableSurface
                // The completer is written under the lock on surface.a, so other code that
                // synchronizes on the same object sees the write consistently.
                synchronized(surface.a) {
                    surface.f = completer
                }
                return "DeferrableSurface-close($surface)"
            }
            else -> {
                (target as AtomicReference<Any?>).set(completer)
                return "Data closed"
            }
        }
    }

    /**
     * Kind 5 builds the identity response, and every other kind, not only one particular value,
     * runs the lifecycle timestamp branch.
     */
    override fun d(event: u8.b_2) {
        when (kind) {
            5 -> {
                val extension: u8.f_2 = target as ConfigurationExtension
                val eventData = LinkedHashMap<String, Any?>()
                y8.g_2.a
                val api = extension.a
                val identifiers = ArrayList<y8.g_2.a_2>()
                val resolution = u8.m_2.ANY

                // Every module state below is requested with the same triggering event and ANY
                // resolution, so all identifiers describe the same moment.
                val analyticsState = api.e("com.adobe.module.analytics", event, false, resolution)
                val analyticsIds = ArrayList<y8.g_2.a_2>()
                // Analytics ids are read only when y8.g_2.a accepts the state, and empty strings
                // are skipped just like missing values.
                if (y8.g_2.a(analyticsState)) {
                    val aid = p9.a_2.i("aid", null, analyticsState?.b)
                    if (aid != null && aid.length > 0) {
                        analyticsIds.add(y8.g_2.a_2("AVID", aid, "integrationCode"))
                    }
                    val vid = p9.a_2.i("vid", null, analyticsState?.b)
                    if (vid != null && vid.length > 0) {
                        analyticsIds.add(y8.g_2.a_2("vid", vid, "analytics"))
                    }
                }
                identifiers.addAll(analyticsIds)

                val audienceState = api.e("com.adobe.module.audience", event, false, resolution)
                val audienceIds = ArrayList<y8.g_2.a_2>()
                if (y8.g_2.a(audienceState)) {
                    val dpuuid = p9.a_2.i("dpuuid", null, audienceState?.b)
                    if (dpuuid != null && dpuuid.length > 0) {
                        // Because dpid is read with an empty-string default instead of null, an
                        // entry is added whenever dpuuid is present, even if dpid is absent.
                        val dpid = p9.a_2.i("dpid", "", audienceState?.b)
                        audienceIds.add(y8.g_2.a_2(dpid, dpuuid, "namespaceId"))
                    }
                    val uuid = p9.a_2.i("uuid", null, audienceState?.b)
                    if (uuid != null && uuid.length > 0) {
                        audienceIds.add(y8.g_2.a_2("0", uuid, "namespaceId"))
                    }
                }
                identifiers.addAll(audienceIds)

                val identityIds = ArrayList<y8.g_2.a_2>()
                // The identity state is not passed through y8.g_2.a, unlike the others, and mid is
                // added whenever it is non-null, even if it is empty.
                val identityState = api.e("com.adobe.module.identity", event, false, resolution)
                val mid = p9.a_2.i("mid", null, identityState?.b)
                if (mid != null) {
                    identityIds.add(y8.g_2.a_2("4", mid, "namespaceId"))
                }
                var customIdList: List<*>? = null
                // A DataReaderException leaves customIdList null, and the next line turns that
                // into an empty list. Unreadable custom ids therefore add nothing instead of
                // failing the event.
                try {
                    customIdList = p9.a_2.c(identityState?.b, "visitoridslist", Map::class.java)
                } catch (e: DataReaderException) {
                }
                val visitorIdMaps: List<*> = customIdList ?: emptyList<Any?>()
                val visitorIds = ArrayList<u8.q_2>()
                for (element in visitorIdMaps) {
                    val item = element as Map<*, *>?
                    if (item != null) {
                        // A missing key becomes the text "null" through toString. A missing or
                        // non-numeric STATE makes toInt throw NumberFormatException, which this
                        // method does not catch.
                        val id = item["ID"].toString()
                        val origin = item["ID_ORIGIN"].toString()
                        val type = item["ID_TYPE"].toString()
                        val state = k1.b_2.a(item["STATE"].toString().toInt())
                        visitorIds.add(u8.q_2(origin, type, id, state))
                    }
                }
                for (visitorId in visitorIds) {
                    val id = visitorId.b
                    // Only visitor ids whose b is non-empty are added.
                    if (id != null && id.length != 0) {
                        identityIds.add(y8.g_2.a_2(visitorId.d, visitorId.b, "integrationCode"))
                    }
                }
                val pushId = p9.a_2.i("pushidentifier", null, identityState?.b)
                if (pushId != null && pushId.length > 0) {
                    identityIds.add(y8.g_2.a_2("20919", pushId, "integrationCode"))
                }
                identifiers.addAll(identityIds)

                val targetIds = ArrayList<y8.g_2.a_2>()
                val targetState = api.e("com.adobe.module.target", event, false, resolution)
                if (y8.g_2.a(targetState)) {
                    val tntId = p9.a_2.i("tntid", null, targetState?.b)
                    if (tntId != null && tntId.length > 0) {
                        targetIds.add(y8.g_2.a_2("tntid", tntId, "target"))
                    }
                    val thirdPartyId = p9.a_2.i("thirdpartyid", null, targetState?.b)
                    if (thirdPartyId != null && thirdPartyId.length > 0) {
                        targetIds.add(y8.g_2.a_2("3rdpartyid", thirdPartyId, "target"))
                    }
                }
                identifiers.addAll(targetIds)

                // Identifiers keep the order analytics, audience, identity, target. Each becomes a
                // three-key map, for example a vid of abc yields {namespace=vid, value=abc,
                // type=analytics}.
                val userIds = identifiers.map {
                    mapOf("namespace" to it.a, "value" to it.b, "type" to it.c)
                }

                val companyContexts = ArrayList<Map<String, String>>()
                val configState = api.e("com.adobe.module.configuration", event, false, resolution)
                var orgId: String? = null
                // orgId is set only when the configuration state passes y8.g_2.a and holds a
                // non-empty experienceCloud.org. In that case companyContexts gets exactly one
                // entry.
                if (y8.g_2.a(configState)) {
                    val value = p9.a_2.i("experienceCloud.org", null, configState?.b)
                    if (value != null && value.length > 0) {
                        orgId = value
                    }
                }
                if (orgId != null) {
                    companyContexts.add(mapOf("namespace" to "imsOrgID", "value" to orgId))
                }

                val allIdentifiers = LinkedHashMap<String, Any?>()
                // Empty sections are left out, so with no identifiers and no org id the JSON text
                // is {}.
                if (!companyContexts.isEmpty()) {
                    allIdentifiers["companyContexts"] = companyContexts
                }
                if (!userIds.isEmpty()) {
                    allIdentifiers["users"] = a1.y_2.n(mapOf("userIDs" to userIds))
                }
                // If building the JSON throws JSONException, the text of an empty object is used
                // instead, so config.allIdentifiers is always set.
                val json = try {
                    JSONObject(allIdentifiers).toString()
                } catch (e: JSONException) {
                    JSONObject().toString()
                }
                eventData["config.allIdentifiers"] = json

                val builder = u8.b_2.a_2(
                    "Configuration Response Identity",
                    "com.adobe.eventType.configuration",
                    "com.adobe.eventSource.responseIdentity",
                    null
                )
                builder.d(eventData)
                builder.c(event)
                api.c(builder.a())
            }
            else -> {
                val lifecycleState = (target as LifecycleExtension).d
                val timestamp = event.f
                val tracker = lifecycleState.a
                // tracker.c holds the last persisted time and moves only when a write happens. For
                // example, with c at 10000, an event at 11500 is skipped and one at 12000 is
                // written. A null store writes nothing and leaves c unchanged.
                val store = tracker.a
                // Persist the close timestamp at most every 2 seconds.
                if (store != null && timestamp - tracker.c >= 2000L) {
                    (store as i9.v_2).c(timestamp, "v2AppCloseTimestampMillis")
                    tracker.c = timestamp
                }
            }
        }
    }

    override fun handle(provider: Provider<Any?>) { AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider) }

    override fun onPolygonClick(polygon: Polygon) { MapApplier.d(target as MapApplier, polygon) }
}
