package app.navigation

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

/**
 * Colours of the bottom navigation bar: the selected tab in the app's red without an indicator
 * pill, the others grey.
 */
val ColorScheme.selectedNavigationColor: Color
    @Composable get() = colorResource(R.color.mmo_red)

val ColorScheme.navigationIndicatorColor: Color
    get() = Color.Transparent

val UnselectedNavigationColor = Color(0xFF8A8A8A)
