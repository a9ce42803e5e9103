/*
 * Shared composable that draws the information icon, labelled "Claim Status Progress" for
 * accessibility and tinted with the mmo_light_red color resource on a plain Modifier.
 */
package claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import androidx.compose.material3.Icon

internal val ClaimStatusIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_information),
        "Claim Status Progress",
        Modifier,
        colorResource(R.color.mmo_light_red)
    )
}
