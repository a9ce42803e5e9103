/*
 * Supplies the white plus icon, described as "Upload Document" for accessibility, that
 * ClaimDocumentsScreen passes as the content of its floating upload button.
 */
package app.claims.documentupload

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

object UploadDocumentIcons {
    /**
     * The upload document icon
     */
    val uploadIcon: @Composable () -> Unit
        get() = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "Upload Document",
                    tint = Color.White
                )
        }
}
