/*
 * Acts on a photo path chosen from the sheet, either preparing a new capture or updating an
 * existing row. With no selected row, it logs a screen action, stores a new document as the view
 * model's pending item and opens the camera, first asking for permission if it has not been
 * granted. With a row selected, it logs a different action and swaps that row's path in place.
 * Both branches close the sheet first and clear the selection last.
 */
package app.claims.documentupload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel
import app.claims.ClaimType

class TakePhotoHandler(
    private val viewModel: DocumentUploadViewModel,
    private val context: Context,
    private val takePictureLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val showSheet: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        showSheet.value = false
        val index = selectedIndex.value
        if (index == null) {
            val screenId = if (viewModel.claimType == ClaimType.AUTO) {
                1254
            } else {
                1255
            }
            viewModel.screenViewTracker.trackAction(
                screenId,
                9068,
                null
            )
            // With two documents listed, the label is "Claim File: 3". The item is held in
            // pendingItem rather than added to the list.
            val fileLabel = "Claim File: ${viewModel.documents.value?.size?.plus(1)}"
            val document = DocumentItem().apply {
                id = null
                path = p1
                name = fileLabel
                status = DocumentItem.UploadStatus.NOT_UPLOADED
                errorMessage = null
            }
            viewModel.pendingItem = document
            // Permission is checked on every call, so a permission revoked later goes back through
            // the request launcher.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                takePictureLauncher.launch(null)
            } else {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            viewModel.screenViewTracker.trackAction(
                viewModel.currentScreenId(),
                9083,
                null
            )
            val docs = viewModel.documents.value
            // index must lie within the list. Removing and re-inserting at the same index keeps
            // the row order while the path changes, and the list is then written back to
            // documents.
            var item = docs?.removeAt(index)
            if (item is DocumentItem) {
                item.path = p1
            }
            if (item != null) {
                docs?.add(index, item)
                viewModel.documents.value = docs
            }
        }
        // Cleared in both branches, so a later sheet action starts with no row selected.
        selectedIndex.value = null
    }
}
