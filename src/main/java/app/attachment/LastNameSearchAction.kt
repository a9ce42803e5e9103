/*
 * Search callback that logs a name-search action to analytics, then passes last name, optional
 * first name and flag to onSearch unchanged.
 */
package app.attachment

import app.analytics.ScreenViewTracker

class LastNameSearchAction(
    private val analyticsHelper: ScreenViewTracker,
    private val onSearch: (
        String,
        String?,
        Boolean,
    ) -> Unit,
) : (
    String,
    String?,
    Boolean,
) -> Unit {
    override fun invoke(
        lastName: String,
        firstName: String?,
        flag: Boolean,
    ) {
        val paramsMap = hashMapOf<String?, Any?>("sf.multidata" to "By name")
        // Logging comes first, so it is recorded even if onSearch throws.
        analyticsHelper.trackAction(1276, 1002, paramsMap)
        onSearch(lastName, firstName, flag)
    }
}
