/*
 * Builds the claim-documents screen: a list of captured pages with descriptions, a dialog for
 * entering a description that leads on to the camera, a confirm dialog for discarding a row or
 * leaving, and a progress overlay while anything uploads. ClaimDocumentsScreen keeps the flags
 * that choose which dialog shows, and menuFor, the index of the row being edited or discarded,
 * where null means a new document or an exit. A new page moves from the description dialog through
 * the permission and camera launchers into the view model's pendingItem, which the camera result
 * fills with JPEG bytes and appends to the list. Each change to the list is written back to the
 * view model's LiveData so observers recompose. The other composables keep only local UI state and
 * report choices through their callbacks.
 */
package app.claims.documentupload

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.quarebex.elbevex.R
import app.barchart.ui.DemoDialog
import app.barchart.ui.AppComponents.CancelTopBar
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentItem.UploadStatus
import app.claims.viewmodel.DocumentUploadViewModel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

/**
 * Reads the document list from the view model and recomposes when it changes. Which dialogs show
 * is decided from the saved flags, menuFor and the view model's exitRequested and showSheet
 * values.
 */
@Composable
fun ClaimDocumentsScreen(viewModel: DocumentUploadViewModel, onBackPressed: () -> Unit) {
    val addSheetVisible = rememberSaveable { mutableStateOf(true) }
    // Starts true, so the first composition opens the dialog in its New Document form, because
    // menuFor starts as null.
    val descriptionDialogVisible = rememberSaveable { mutableStateOf(true) }
    val demoDialogVisible = rememberSaveable { mutableStateOf(false) }
    // Held with remember rather than rememberSaveable, so after activity recreation it is null
    // again while the flags above keep their values.
    val menuFor = remember { mutableStateOf<Int?>(null) }
    val documentsState = viewModel.documents.observeAsState()
    val documents by documentsState
    val errorPresent = documents?.any { it.status == UploadStatus.ERRED } == true &&
        documents?.any { it.status != UploadStatus.NOT_UPLOADED || it.status != UploadStatus.UPLOADING } == true
    val exitDialogRequested by viewModel.exitRequested.observeAsState()
    val helpVisible = remember { mutableStateOf(true) }
    // True while at least one document has status UPLOADING. It drives the overlay at the end of
    // the layout and the starting value of uploadEnabled.
    val uploading = documents?.any { it.status == UploadStatus.UPLOADING } == true
    // UPLOAD (and Add more documents) act once per upload round: the click clears it, and the
    // round's end, a change of the documents' statuses, brings it back.
    val uploadEnabled = remember(documents?.map { it.status }) { mutableStateOf(!uploading) }
    val context = LocalContext.current

    // TakePicturePreview returns a Bitmap, or null when the capture is cancelled. Only a non-null
    // page is attached to the pending item.
    val photoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { capturedPage ->
        if (capturedPage != null) {
            addSheetVisible.value = false
            // Records a screen view with the view model's current screen id once a page has been
            // captured.
            viewModel.screenViewTracker.trackScreenViewById(viewModel.currentScreenId(), null)
            val items = viewModel.documents.value
            viewModel.pendingItem?.let { doc ->
                val jpegBytes = ByteArrayOutputStream().apply {
                    // Encodes at quality 100, so the byte count checked below is that of the
                    // highest-quality JPEG.
                    capturedPage.compress(Bitmap.CompressFormat.JPEG, 100, this)
                }.toByteArray()

                // Byte count divided by 125000, compared against 17 to match the 17MB limit shown
                // on the row. For example, 2,500,000 bytes gives 20, so the item becomes TOO_BIG,
                // while 2,000,000 bytes gives 16 and the status is left alone.
                val sizeMb = jpegBytes.size.toFloat() / 125000
                if (sizeMb > 17f) {
                    doc.status = UploadStatus.TOO_BIG
                }
                // A TOO_BIG item still gets its bytes and image and is still appended, so it
                // appears in the list with its size warning.
                doc.bytes = jpegBytes
                doc.image = capturedPage.asImageBitmap()

                // Appends in place and then assigns the same list back, because changing the
                // list's contents alone does not notify LiveData observers. If the list is null,
                // nothing is added.
                items?.add(doc)
                viewModel.documents.value = items
            }
            // Cleared whether or not a pending item existed, so a later capture cannot attach to
            // an earlier document.
            viewModel.pendingItem = null
        } else if (addSheetVisible.value) {
            viewModel.discardPending()
        }
    }

    // On a grant, the camera opens at once. On a denial, nothing happens and the pending item
    // stays as it was.
    val cameraPermission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            photoLauncher.launch(null)
        }
    }

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // Enables the back handler only when the list has documents. In that case back asks for the
    // exit confirmation. With an empty list, back falls through to the default handling.
    val showDemoNotice = !viewModel.documents.value.isNullOrEmpty()
    BackHandler(showDemoNotice) {
        viewModel.exitRequested.value = true
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        topBar = {
            CancelTopBar(
                "Claim Documents",
                colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                {
                    // Follows the same rule as the back handler. With no documents the cancel
                    // action leaves at once, and otherwise it raises the exit confirmation.
                    if (viewModel.documents.value.isNullOrEmpty()) {
                        onBackPressed()
                    } else {
                        viewModel.exitRequested.value = true
                    }
                }
            ) {
                if (helpVisible.value) {
                    TextButton(onClick = { demoDialogVisible.value = true }) {
                        Text("Help")
                    }
                }
                // CancelTopBarContent returns content that is invoked here with the top bar's
                // receiver. It shares uploadEnabled and the help-dialog flag with the screen.
                CancelTopBarContent(uploadEnabled, viewModel, demoDialogVisible)(this)
            }
        },
        snackbarHost = { SnackbarHost(it) }
    ) { paddingValues ->
        if (errorPresent) {
            // Keyed on a constant, so it runs once each time errorPresent becomes true. It is
            // cancelled when errorPresent turns false and the effect leaves composition.
            LaunchedEffect(true) {
                UploadErrorEffect(scope, scaffoldState, documentsState, viewModel)
            }
        }

        if (demoDialogVisible.value) {
            DemoDialog(demoDialogVisible)
        }

        if (descriptionDialogVisible.value) {
            // A null menuFor means a new document is being added. An index means that row's
            // description is being edited and must be within the list, or get throws.
            EditDescriptionDialog(
                menuFor.value,
                if (menuFor.value != null) documents?.get(menuFor.value ?: 0)?.description else null,
                onDismiss = {
                    descriptionDialogVisible.value = false
                    menuFor.value = null
                    if (addSheetVisible.value) viewModel.discardPending()
                },
                onDone = TakePhotoHandler(viewModel, context, photoLauncher, cameraPermission, descriptionDialogVisible, menuFor),
                onSave = {
                    descriptionDialogVisible.value = false
                    menuFor.value = null
                    if (addSheetVisible.value) viewModel.discardPending()
                }
            )
        }

        // A row's Discard raises the view model's showSheet (OpenDocumentSheetAction).
        if (exitDialogRequested == true || viewModel.showSheet.value) {
            // With menuFor null the dialog offers to exit. With an index it offers to discard that
            // row. Both buttons clear exitRequested, showSheet and menuFor, so the dialog closes
            // either way.
            DismissDemoDialog(
                menuFor.value,
                onDismiss = {
                    viewModel.exitRequested.value = false
                    viewModel.showSheet.value = false
                    menuFor.value = null
                },
                onConfirm = {
                    viewModel.exitRequested.value = false
                    viewModel.showSheet.value = false
                    if (menuFor.value == null) onBackPressed()
                    menuFor.value?.let {
                        // Removes the row at the chosen index and reassigns the list so observers
                        // see the removal. The index must still be inside the list when Confirm is
                        // pressed.
                        viewModel.documents.value?.removeAt(it)
                        viewModel.documents.value = viewModel.documents.value
                    }
                    menuFor.value = null
                }
            )
        }

        // Fills the area inside the scaffold padding. The overlay below is declared after it, so
        // it draws on top.
        Surface(
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
        ) {
            // The rows (Edit Description opens the description dialog for that row), the footnote
            // and Add more documents, which opens it for a new document.
            DocumentUploadSection(documentsState, descriptionDialogVisible, menuFor, viewModel, uploadEnabled)()
        }

        // Progress overlay while any document is still uploading
        if (uploading) {
            // Centres the spinner over the same padded area as the list.
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(color = colorResource(R.color.mmo_red))
            }
        }
    }
}

/**
 * n decides the wording. Null gives the exit title and multi-item text, and any index gives the
 * discard title and single-item text. Dismissing outside the dialog and pressing Cancel both call
 * onDismiss.
 */
@Composable
fun DismissDemoDialog(n: Int? = 0, onDismiss: (() -> Unit)? = null, onConfirm: (() -> Unit)? = null) {
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        buttons = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Button(
                    onClick = { onDismiss?.invoke() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
                    ),
                    elevation = ButtonDefaults.elevation(0.dp)
                ) {
                    Text("Cancel")
                }
                Button(
                    onClick = { onConfirm?.invoke() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
                    ),
                    elevation = ButtonDefaults.elevation(0.dp)
                ) {
                    Text("Confirm")
                }
            }
        },
        title = {
            Text(
                if (n != null) "Discard document" else "Exit document upload",
                color = colorResource(R.color.text),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            val description = if (n != null) {
                // Chosen when the dialog is about a single row being discarded.
                stringResource(R.string.delete_doc_description_one_item)
            } else {
                // Chosen for the exit case, which leaves every captured document behind.
                stringResource(R.string.delete_doc_description_multi_item)
            }
            Text(
                description,
                Modifier.padding(top = 6.dp),
                color = colorResource(R.color.text),
                fontSize = 12.sp
            )
        }
    )
}

/**
 * Shows one document row with its description and a menu of Edit Description and Discard. Each
 * choice calls the matching callback and then closes the menu.
 */
@Composable
fun DocumentListItem(
    index: Int? = null,
    doc: DocumentItem? = null,
    onEdit: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null
) {
    // Despite its name, this flag only controls whether the row's dropdown menu is expanded.
    val docIndex = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // Falls back to a 1-based label when there is no description. For example, index 2
                // shows "File #3".
                val n = doc?.description ?: "File #${index?.plus(1)}"
                Text(
                    n,
                    Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(0.75f),
                    color = colorResource(R.color.text),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The warning appears only for documents whose status is TOO_BIG.
                if (doc?.status == UploadStatus.TOO_BIG) {
                    Text(
                        "File size exceeded (Maximum: 17MB)",
                        color = colorResource(R.color.text),
                        fontSize = 12.sp
                    )
                }
                Spacer(Modifier.padding(10.dp))
            }
            Column {
                Image(
                    painterResource(R.drawable.more_options_dots),
                    "File Options",
                    Modifier
                        .clickable { docIndex.value = true }
                        .size(20.dp)
                )
                // Tapping the dots icon expands the menu. A tap outside or choosing an item
                // collapses it again.
                DropdownMenu(
                    docIndex.value,
                    onDismissRequest = { docIndex.value = false },
                    modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_OffBlackDialog))
                ) {
                    // Position 0 maps to onEdit and any other position to onRemove. Keep the list
                    // order in step with that mapping.
                    listOf("Edit Description", "Discard").forEachIndexed { i, text ->
                        val onClick: () -> Unit = {
                            if (i == 0) onEdit?.invoke() else onRemove?.invoke()
                            docIndex.value = false
                        }
                        DropdownMenuItem(onClick) {
                            Text(text)
                        }
                    }
                }
            }
        }
    }
}

/**
 * n null means adding a new document, giving the title New Document and a button labelled Add.
 * Otherwise the dialog edits a row, giving Edit Description and Save. v is the starting text.
 */
@Composable
fun EditDescriptionDialog(
    n: Int? = null,
    v: String? = null,
    onDismiss: (() -> Unit)? = null,
    onDone: ((String) -> Unit)? = null,
    onSave: (() -> Unit)? = null
) {
    // Remembered without keys, so the starting text and the enabled state come from v only when
    // the dialog enters composition. A later change to v while it stays open is not picked up.
    val isSaveEnabled = remember { mutableStateOf(!v.isNullOrEmpty()) }
    val text = remember { mutableStateOf(v ?: "") }
    val focusManager = LocalFocusManager.current

    val title = if (n == null) "New Document" else "Edit Description"

    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlackDialog),
        buttons = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel is always enabled and calls onSave. In the screen, onSave closes the
                // dialog the same way onDismiss does.
                Button(
                    onClick = { onSave?.invoke() },
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlackDialog)
                    ),
                    elevation = ButtonDefaults.elevation(0.dp)
                ) {
                    Text("Cancel")
                }
                // Passes the current text to onDone. The button is enabled only while the text is
                // non-empty.
                Button(
                    onClick = { onDone?.invoke(text.value) },
                    enabled = isSaveEnabled.value,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlackDialog),
                        disabledBackgroundColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlackDialog)
                    ),
                    elevation = ButtonDefaults.elevation(0.dp)
                ) {
                    // The label turns red when the button is enabled and uses the plain text
                    // colour when it is disabled.
                    Text(
                        if (n == null) "Add" else "Save",
                        color = colorResource(if (isSaveEnabled.value) R.color.mmo_red else R.color.text)
                    )
                }
            }
        },
        title = null,
        text = {
            Column {
                Text(
                    title,
                    Modifier.padding(vertical = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                TextField(
                    text.value,
                    onValueChange = { newText ->
                        if (newText.endsWith("\n")) {
                            focusManager.clearFocus()
                        } else {
                            text.value = newText
                            // Any non-empty text enables the button, including text that is only
                            // spaces.
                            isSaveEnabled.value = newText.isNotEmpty()
                        }
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    placeholder = { Text("Description") },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(R.color.text),
                        focusedIndicatorColor = colorResource(R.color.mmo_red),
                        placeholderColor = colorResource(R.color.text)
                    )
                )
                // A fixed note from string resources is shown under the field.
                Text(
                    stringResource(R.string.spi),
                    Modifier.padding(top = 6.dp),
                    color = colorResource(R.color.text),
                    fontSize = 12.sp
                )
            }
        }
    )
}
