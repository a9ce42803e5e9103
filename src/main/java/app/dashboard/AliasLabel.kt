/*
 * Holds a composable that draws the fixed text "Alias" in R.color.text, exposed by OfficeLambdas
 * as aliasLabel.
 */
package app.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

object AliasLabel {
    val instance: @Composable (() -> Unit) = {
        Text(
            text = "Alias",
            color = colorResource(id = R.color.text)
        )
    }
}
