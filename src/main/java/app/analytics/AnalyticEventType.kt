package app.analytics

/**
 * The events the app reports, each tracked in Adobe as the given [Adobe4xEventType]: screens and
 * actions named by their analytics-file ids, or by name.
 */
enum class AnalyticEventType(@JvmField val adobeType: Adobe4xEventType) {
    COLLECT_LIFECYCLE_DATA(Adobe4xEventType.APP_FOREGROUND_ENTER),
    SCREEN_VIEW_BY_ID(Adobe4xEventType.VISIT_SCREEN),
    SCREEN_VIEW_CUSTOM(Adobe4xEventType.VISIT_PAGE_BY_NAME),
    ACTION_BY_ID(Adobe4xEventType.ACTION_ITEM),
    ACTION_CUSTOM(Adobe4xEventType.ACTION_ITEM_BY_NAME),
}
