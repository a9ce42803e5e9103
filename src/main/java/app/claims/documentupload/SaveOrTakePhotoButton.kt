/*
 * Renders the sheet's bold confirm label. A non-null photoId reads "SAVE" and a null one reads
 * "TAKE PHOTO". The colour is the active red while uploading is true and the disabled colour
 * otherwise. photoId is fixed at construction, so only the colour follows state on recomposition.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.quarebex.elbevex.R

class SaveOrTakePhotoButton(
    private val photoId: Int?,
    private val uploading: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            text = if (photoId != null) "SAVE" else "TAKE PHOTO",
            color = if (uploading.value) colorResource(id = R.color.mmo_red) else colorResource(
                id = R.color.red_button_text_disabled
            ),
            fontWeight = FontWeight.Bold
        )
    }
}
