/*
 * Renders the open-source license screen after a one-time screen-view dispatch; back pops the
 * navigator's stack.
 */
package app.navigation.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.licenses.OpenSourceLicenseScreen

@Composable
fun AnimatedContentScope.EventsEditComposable(
    stateHolder: ScreenViewTracker,
    navigator:   NavHostController,
) {
    LaunchedEffect(key1 = true) { MoreNavDispatchEvent1216(stateHolder, null).invokeSuspend(Unit) }
    OpenSourceLicenseScreen(NavigateBackAction3(navigator))
}
