package app.navigation

/**
 * The report screens opened from the reports main screen, by the analytics event each one logs.
 */
object NavigationEventTypes {
    /** Opportunities by assigned (view 1281). */
    val claims: NavRoute = ReportsNavRoutes.byAssigned

    /** Opportunities by stage (view 1282). */
    val secondary: NavRoute = ReportsNavRoutes.byStage

    /** Quotes (view 1280). */
    val tertiary: NavRoute = ReportsNavRoutes.quote

    /** Applications submitted (view 1184). */
    val policy: NavRoute = ReportsNavRoutes.appSubmitted
}
