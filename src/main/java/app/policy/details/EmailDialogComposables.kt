/*
 * Text pieces for the email dialog: a red "Cancel" label, the verify-email prompt and an "Email"
 * label. Each piece takes its colour from app resources, so theme colours come from one place.
 */
package app.policy.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

@Suppress("RedundantNullableReturnType", "ComposableNaming")
object EmailDialogComposables {
@Composable
fun cancelButtonContent(scope: RowScope) {
        Text(
            text = "Cancel",
            color = colorResource(R.color.mmo_red)
        )
}
@Composable
fun verifyEmailContent() {
        Text(
            text = stringResource(R.string.verify_email),
            color = colorResource(R.color.text)
        )
}
@Composable
fun emailLabelContent() {
        Text(
            text = "Email",
            color = colorResource(R.color.text)
        )
}
}
