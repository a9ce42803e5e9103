/*
 * Defines the bottom navigation tabs, each pairing a title string resource and an icon drawable
 * with the route it opens.
 */
package app.navigation

import com.quarebex.elbevex.R

data class BottomNavItem(val titleRes: Int, val iconRes: Int, val route: String) {
    companion object {
        /**
         * Exposed to Java as a static field, so callers read it without going through a companion
         * getter.
         */
        @JvmField
        val items: List<BottomNavItem> = listOf(
            BottomNavItem(R.string.home_tab_title, R.drawable.tab_home_new, "Dashboard"),
            BottomNavItem(R.string.report_tab_title, R.drawable.tab_report_new, "reports"),
            BottomNavItem(R.string.search_tab_title, R.drawable.tab_search_new, "Search"),
            BottomNavItem(R.string.sf_connect_tab_title, R.drawable.tab_chat_new, "ValbeZa"),
            BottomNavItem(R.string.more_tab_title, R.drawable.tab_more_new, "More"),
        )
    }
}
