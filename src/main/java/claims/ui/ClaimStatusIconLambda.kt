package claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import j2.h6_2

/**
 * Passes a bare Modifier, so no size is set here, unlike the 20f icons.
 */
internal val ClaimStatusIconLambda: @Composable () -> Unit = {
    h6_2.a(
        painterResource(R.drawable.ic_information),
        "Claim Status Progress",
        Modifier,
        colorResource(R.color.mmo_light_red)
    )
}
