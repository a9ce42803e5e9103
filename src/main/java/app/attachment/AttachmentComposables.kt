/*
 * Composable screens for showing one message attachment: ViewAttachment chooses a Coil image view
 * or a PDF view from the attachment's key, and shows a full-screen loader while no attachment is
 * present. Below an image, showAttachmentSender prints the sender's name and a button that opens
 * the confirm dialog from showMarkSpiDialog, whose answer goes back through onSPIYes or onSPINo.
 * Back presses, the top bar and image load errors all end in onClose, and a launched effect also
 * closes the screen once the attachment is gone and nothing is loading.
 */
package app.attachment

import app.analytics.ScreenViewTracker
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import java.io.File

/**
 * Maps the dialog's buttons: OK calls onSPIClick, cancel calls onSPINo, and a dismiss request
 * outside the buttons calls onDismiss.
 */
@Composable
fun showMarkSpiDialog(
    onDismiss: () -> Unit,
    onSPINo: () -> Unit,
    onSPIClick: () -> Unit
) {
    DemoDialogs.showAlertDialog(
        onDismissRequest = onDismiss,
        onConfirm = onSPIClick,
        title = stringResource(id = R.string.mark_spi_title),
        body = stringResource(id = R.string.mark_spi_body),
        confirmText = stringResource(id = android.R.string.ok),
        onDismiss = onSPINo,
        dismissText = stringResource(id = android.R.string.cancel),
    )
}

@Composable
fun showAttachmentSender(
    attachmentState: State<AttachmentTO?>,
    onSPIYes: (AttachmentTO?) -> Unit,
    onSPINo: () -> Unit
) {
    // Plain remember, so an open dialog is not kept across activity recreation; only the two
    // dialog buttons reset it to false.
    val showSPIDialog = remember { mutableStateOf(false) }
    if (showSPIDialog.value) {
        showMarkSpiDialog(
            onDismiss = NoOpAction,
            onSPINo = {
                showSPIDialog.value = false
                onSPINo.invoke()
            },
            onSPIClick = {
                showSPIDialog.value = false
                onSPIYes.invoke(attachmentState.value)
            })
    }
    Spacer(modifier = Modifier.padding(vertical = 15.dp))
    // Falls back to "Unknown" when the attachment or its sender name is null.
    Text(
        text = "Sent from ${attachmentState.value?.nameOfSender ?: "Unknown"}",
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = colorResource(id = R.color.text_grey),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        ),
    )
    Spacer(modifier = Modifier.padding(vertical = 15.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Button(onClick = { showSPIDialog.value = true }) {
            Text(
                stringResource(R.string.mark_spi_title), modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.text_grey),
            )
        }
    }
}

@Composable
fun ViewAttachment(
    pdfBitMapState: State<SnapshotStateList<ImageBitmap>?>,
    loading: State<Boolean>,
    fileState: State<File?>,
    attachmentState: State<AttachmentTO?>,
    analyticsHelper: ScreenViewTracker,
    onClose: () -> Unit,
    onSPIYes: (AttachmentTO?) -> Unit,
    pdfLoading: (Int, Int) -> Unit
) {
    // Seeded from loading only at first composition and kept across recreation; after that only
    // the image callbacks below change it, and it is read only when no attachment is present.
    val loadingState = rememberSaveable { mutableStateOf(loading.value) }
    // Always enabled: logs the back action to analytics before closing.
    BackHandler(true) {
        analyticsHelper.trackAction(1272, 9026, null)

        onClose.invoke()
    }
    // Runs at first composition and whenever the url changes; when the attachment becomes null the
    // key becomes null, and the screen closes if loading is false.
    LaunchedEffect(attachmentState.value?.url) {
        if (attachmentState.value == null && !loading.value) {
            onClose.invoke()
        }
    }
    if (attachmentState.value != null) {
        // The index is zero-based, so index 0 shows "Attachment #1", and a null index also shows
        // #1.
        Scaffold(
            modifier = Modifier
                .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
                .fillMaxSize(),
            topBar = {
                AppComponents.TopBar(
                    title = "Attachment #${(attachmentState.value?.index ?: 0) + 1}",
                    onBack = onClose
                )
            }) {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
                    .fillMaxSize()
                    .padding(it),
            ) {
                Spacer(modifier = Modifier.padding(10.dp))
                val key = attachmentState.value?.key
                // A non-null key not ending in ".pdf" (case-sensitive, so "scan.PDF" lands here)
                // is shown as an image; a null or .pdf key falls to the PDF branch, which draws
                // only when fileState holds a file, otherwise just the spacer shows.
                if (key != null && !key.endsWith(".pdf")) {
                    val request = ImageRequest.Builder(LocalContext.current).data(
                        attachmentState.value?.url
                    ).build()
                    // weight(1f) gives the image the column's spare height so the sender row below
                    // keeps its room; a load error closes the viewer.
                    AsyncImage(
                        model = request,
                        contentDescription = "Attachment",
                        modifier = Modifier
                            .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
                            .weight(1f)
                            .size(400.dp),
                        onLoading = { loadingState.value = true },
                        onSuccess = { loadingState.value = false },
                        onError = { onClose.invoke() },
                    )
                    showAttachmentSender(
                        attachmentState = attachmentState,
                        onSPIYes = onSPIYes,
                        onSPINo = ReportEventPrimary(analyticsHelper)
                    )
                } else if (fileState.value != null) {
                    BoxWithConstraints(
                        modifier = Modifier
                            .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
                            .fillMaxWidth()
                    ) {
                        // Builds a PdfViewerContent and invokes it with this BoxWithConstraints
                        // scope, handing on the page callback and bitmap list.
                        PdfViewerContent(pdfLoading, pdfBitMapState, attachmentState, onSPIYes, analyticsHelper)(this)
                    }
                }
            }
        }


    } else {
        // With no attachment, the loader shows only while loadingState is true; otherwise nothing
        // is drawn.
        if (loadingState.value) {
            AppComponents.LoadingState(
                message = "Loading Attachment",
                modifier = Modifier
                    .background(colorResource(id = R.color.elbeVexBackgroundWhite_Black))
                    .fillMaxSize()
            )
        }
    }
}
