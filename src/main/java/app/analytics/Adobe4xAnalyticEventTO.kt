package app.analytics

import java.io.Serializable

/**
 * One analytics event, broadcast to Adobe4xReceiver. The page and action are analytics-file ids
 * (Int) or names (String). [params] and [customData] are the same extra data, [url] and
 * [linkUrl] the same link.
 */
open class Adobe4xAnalyticEventTO @JvmOverloads constructor(
    eventType: AnalyticEventType,
    @JvmField var pageName: Any? = null,
    @JvmField var actionName: Any? = null,
) : Serializable {
    @JvmField
    val type: Adobe4xEventType = eventType.adobeType

    var customData: MutableMap<String, Any?> = HashMap()

    var params: Map<*, *>?
        get() = customData
        set(value) {
            customData = HashMap<String, Any?>().also { map ->
                value?.forEach { (key, item) -> map[key.toString()] = item }
            }
        }

    @JvmField
    var linkUrl: String? = null

    var url: String?
        get() = linkUrl
        set(value) {
            linkUrl = value
        }
}
