package app.analytics

/**
 * The kinds of event Adobe4xReceiver tracks in Adobe.
 */
enum class Adobe4xEventType {
    APP_FOREGROUND_ENTER,
    APP_BACKGROUND_ENTER,
    VISIT_SCREEN,
    VISIT_PAGE,
    VISIT_PAGE_BY_NAME,
    ACTION_ITEM,
    ACTION_ITEM_BY_NAME,
    LAUNCH_EXTERNAL_APP,
    SOCIAL_ENGAGEMENT,
    START_PROCESS,
    COMPLETE_PROCESS,
    SOCIAL_SHARE,
    SOCIAL_SHARE_BY_NAME,
    ERROR,
}
