/*
 * Renders a claim's documents in a Scaffold with a top bar and an upload button, switching between
 * a loading indicator, an empty-state message and a scrolling list according to the given
 * ClaimDocumentsUiState. The screen keeps no state of its own. Navigation goes through the
 * callbacks: rows report the tapped document's id through goToDocument, and the floating button
 * calls goToUploadDocuments. DocumentDetailsRow draws each row and shows a fixed placeholder for
 * any missing field.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.claims.viewmodel.ClaimDocumentsViewModel.ClaimDocumentsUiState
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.AppComponents.TopBar
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsclaims.documents.AllDocumentsTO.PayloadTO.DocumentDetailsTO

/**
 * A composable that lists the documents of a claim, with a button to upload more documents.
 *
 * @param uiState the state of the UI
 * @param goToDocument called with the id of the selected document
 */
@Composable
internal fun ClaimDocumentsScreen(
    uiState: ClaimDocumentsUiState,
    goToDocument: (String) -> Unit,
    goToUploadDocuments: () -> Unit,
    onBackPress: () -> Unit,
) {
    Scaffold(
        topBar = {TopBar(
                "Claim Documents",
                onBackPress
        )},
        floatingActionButton = {
            FloatingActionButton(
                onClick = goToUploadDocuments,
                containerColor = colorResource(id = R.color.mmo_red),
                contentColor = Color.White,
                content = UploadDocumentIcons.uploadIcon
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
        content = { innerPadding ->
            when {
                // Loading is checked first, so while loading is true the indicator replaces the
                // list even if listOfDocuments already has entries.
                uiState.loading -> {
                    LoadingIndicator(message = "Loading Documents", modifier = Modifier.fillMaxSize().padding(innerPadding))
                }
                // Reached only when not loading; an empty list shows the no-data string instead of
                // an empty LazyColumn.
                uiState.listOfDocuments.isEmpty() -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(innerPadding)
                    ) {
                        Text(
                            text = stringResource(R.string.claim_documents_no_data),
                            color = colorResource(id = R.color.text),
                            fontSize = 14.sp
                        )
                    }
                }
                else -> {
                    // Applying the Scaffold's innerPadding keeps the first rows out from under the
                    // top bar.
                    LazyColumn(modifier = Modifier
                        .padding(innerPadding)) {
                        items(uiState.listOfDocuments) { document ->
                            DocumentDetailsRow(document, goToDocument)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one document as three stacked lines (description, submit timestamp, category) and makes
 * the whole block a tap target, including its bottom spacer.
 */
@Composable
fun DocumentDetailsRow(
    document: DocumentDetailsTO,
    goToDocument: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp)
            .clickable(onClick = { goToDocument(document.claimDocumentId ?: "") })
    ) {
        // Each null field falls back to "Not applicable", so a document with no category still
        // shows three lines.
        Text(
            text = document.documentDescription ?: "Not applicable",
            color = colorResource(id = R.color.document_description_text)
        )
        Text(
            text = document.submitTimestamp ?: "Not applicable",
            color = colorResource(id = R.color.text_grey_1),
            fontSize = 12.sp
        )
        Text(
            text = document.categoryDescription ?: "Not applicable",
            color = colorResource(id = R.color.text_grey_1),
            fontSize = 12.sp
        )
        // Together with the next row's 12dp top padding, this leaves 26dp between one document's
        // last line and the next description.
        Spacer(modifier = Modifier.height(14.dp))
    }
}
