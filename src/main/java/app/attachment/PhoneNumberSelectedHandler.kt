package app.attachment

import app.analytics.ScreenViewTracker

class PhoneNumberSelectedHandler(
    private val analytics: ScreenViewTracker,
    private val onSelected: Function1<String, Unit>,
) : Function1<String, Unit> {
    /**
     * Tracks "By number" and forwards the entered number to [onSelected].
     */
    override fun invoke(phoneNumber: String) {
        val map = HashMap<String?, Any?>()
        map["sf.multidata"] = "By number"
        // The event is tracked before onSelected runs, so it is recorded even if the callback
        // throws.
        analytics.trackAction(1276, 1002, map)
        onSelected(phoneNumber)
    }
}
