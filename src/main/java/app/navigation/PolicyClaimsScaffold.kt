/*
 * Renders a bottom navigation item's title string resource as small 10 sp text.
 */
package app.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
fun PolicyClaimsScaffold(destination: BottomNavItem) {
    Text(stringResource(destination.titleRes), fontSize = 10.sp)

}
