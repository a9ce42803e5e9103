/*
 * Handles a tap on the upload text and does nothing unless pendingFlag is set. In demo mode it
 * only raises the confirmation flag; otherwise it clears pendingFlag and starts the upload.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel
import com.quarebex.elbevex.data.SessionManager

class DemoModeCheckHandler(
    private val confirmed: MutableState<Boolean>,
    private val viewModel: DocumentUploadViewModel,
    private val pendingFlag: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (pendingFlag.value) {
            // Comparing with true treats a null demo-mode value as not being in demo mode.
            if (SessionManager.isInDemoMode().value == true) {
                confirmed.value = true
            } else {
                pendingFlag.value = false
                viewModel.uploadDocuments()
            }
        }
    }
}
