package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

/** The Continue label of the form's text button, in the buttons' red. */
object ContinueButtonContent {
    @Composable
    operator fun invoke() {
        Text("Continue", color = colorResource(R.color.mmo_red))
    }
}
