/*
 * Shows an upload-failure snackbar in a new coroutine and retries the upload if the user taps
 * Retry. This is not a composable: each call launches its own coroutine, and showSnackbar suspends
 * that coroutine until the snackbar is acted on or dismissed.
 */
package app.claims.documentupload

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun UploadErrorEffect(
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    documentsState: State<SnapshotStateList<DocumentItem>?>,
    viewModel: DocumentUploadViewModel
) {
    scope.launch {
        val snackbarHostState = scaffoldState.snackbarHostState
        val uploadedCount = documentsState.value?.size
        val totalCount = viewModel.totalDocuments.value
        // The plural depends only on the total, with a null total taken as 0. Two listed of three
        // gives "Error uploading 2/3 documents!", while a total of 1 gives "document".
        val plural = if ((viewModel.totalDocuments.value ?: 0) > 1) "s" else ""
        val errorMessage = "Error uploading $uploadedCount/$totalCount document$plural!"
        // Indefinite keeps the snackbar up until it is acted on or dismissed, so the result is
        // always one of the two cases below.
        val result = snackbarHostState.showSnackbar(
            message = errorMessage,
            actionLabel = "Retry",
            duration = SnackbarDuration.Indefinite
        )
        // Dismissal does nothing, so a retry happens only through the action.
        when (result) {
            SnackbarResult.ActionPerformed -> viewModel.uploadDocuments()
            SnackbarResult.Dismissed -> {}
        }
    }
}
