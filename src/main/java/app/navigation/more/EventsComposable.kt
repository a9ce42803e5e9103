/*
 * Shows the More menu after a screen-view dispatch runs on the tracker. The menu gets actions that
 * open the agency hub and business management links with the current Context.
 */
package app.navigation.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.more.menu.MoreMenuScreens

@Composable
fun AnimatedContentScope.EventsComposable(
    stateHolder:      ScreenViewTracker,
    navigator:        NavHostController,
    backStack:        NavBackStackEntry,
) {
    // Because key1 is the constant true, this runs once for as long as the composable stays in
    // composition.
    LaunchedEffect(key1 = true) { MoreNavDispatchEvent1208(stateHolder, null).invokeSuspend(Unit) }
    val context = LocalContext.current
    MoreMenuScreens.showMoreMenu(
        navigator,
        OpenAgencyHubAction(context),
        OpenBusinessManagementAction(context),
    )
}
