/*
 * Provides one reusable composable lambda that draws the information icon with the red color tint.
 */
package app.bills

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

object InfoIconComposables {

    /**
     * The null contentDescription makes accessibility services skip the icon.
     */
    val infoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_information),
            contentDescription = null,
            tint = colorResource(R.color.mmo_red),
        )
    }

}
