/*
 * Supplies two shared composables, each run in a Column scope, that draw a decorative image
 * filling its parent with a 16 dp inset on every side.
 */
package app.customerfound

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

/** Cached lambdas for feature flagged card icon content. */
object FeatureCardIconHolder {
    /**
     * A null contentDescription leaves the image without an accessibility label.
     */
    val replaceVehicleIconLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painterResource(R.drawable.replace_vehicle_white),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().padding(16.dp)
        )
    }
    /**
     * Same layout as the replace-vehicle icon; only the drawable differs.
     */
    val lifeUmbrellaIconLambda: @Composable ColumnScope.() -> Unit = {
        Image(
            painterResource(R.drawable.life_umbrella),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().padding(16.dp)
        )
    }
}
