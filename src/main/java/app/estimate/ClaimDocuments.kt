/*
 * Renders the claim documents screen in a scaffold whose top bar calls onBack. The loading flag of
 * the given state chooses between a full-size loading view and the document preview. The state and
 * the loadPDF callback are passed unchanged to DocumentPreviewContent. Its result is called with
 * the BoxWithConstraints scope, so the preview is drawn within that box.
 */
package app.estimate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.barchart.ui.AppComponents
import app.viewmodel.RetrieveDocumentViewModel.DocumentUiState
import com.quarebex.elbevex.R

/**
 * Claim documents screen: a loading indicator while loading, otherwise the document content.
 */
@Composable
fun ClaimDocuments(
    uiValue: DocumentUiState,
    loadPDF: (Int, Int) -> Unit,
    onBack: () -> Unit,
) {
    // The scaffold background is a fixed white; only the loading view uses the color resource.
    Scaffold(
        modifier = Modifier
            .background(color = Color.White, shape = RectangleShape)
            .fillMaxSize(),
        topBar = {
            AppComponents.TopBar(
                title = "Claim Documents",
                onBack = onBack,
            )
        },
    ) { padding ->
        if (uiValue.loading) {
            // Unlike the column below, the indicator is not given the scaffold padding.
            AppComponents.LoadingIndicator(
                message = "Loading Document",
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.elbeVexBackgroundWhite_Black),
                        shape = RectangleShape,
                    )
                    .fillMaxSize(),
            )
        } else {
            // The background is applied before the scaffold padding, so the white fill also covers
            // the padded area.
            Column(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RectangleShape,
                    )
                    .fillMaxSize()
                    .padding(padding),
            ) {
                // Fixed 20 dp gap above the preview.
                Spacer(modifier = Modifier.height(20.dp))

                BoxWithConstraints(
                    modifier = Modifier
                        .background(
                            color = Color.White,
                            shape = RectangleShape,
                        )
                        .fillMaxWidth(),
                ) {
                    // DocumentPreviewContent returns a function, which is then called here with
                    // this BoxWithConstraints scope as its argument.
                    DocumentPreviewContent(
                        document = uiValue,
                        loadDocument = loadPDF,
                    )(this)
                }
            }
        }
    }
}
