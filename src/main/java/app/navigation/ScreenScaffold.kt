/*
 * Draws a bottom navigation item's icon from its drawable resource, with its title string as the
 * content description.
 */
package app.navigation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun ScreenScaffold(destination: BottomNavItem) {
    Icon(painter = painterResource(id = destination.iconRes), contentDescription = stringResource(destination.titleRes))
}
