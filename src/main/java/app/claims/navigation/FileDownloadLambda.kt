/*
 * Starts building a PDF from the document state captured at construction, passing the two int
 * arguments to CreatePdfCoroutine inside the view model's scope.
 */
package app.claims.navigation

import androidx.lifecycle.viewModelScope
import app.viewmodel.CreatePdfCoroutine
import app.viewmodel.RetrieveDocumentViewModel
import kotlinx.coroutines.launch

class FileDownloadLambda(private val fileRepository: RetrieveDocumentViewModel,
                         private val download: RetrieveDocumentViewModel.DocumentUiState
) : (Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int) {
        val pdfFile = download.pdfFile
        // launch returns at once; the work runs in viewModelScope and is cancelled when that view
        // model is cleared.
        fileRepository.viewModelScope.launch(
            block = CreatePdfCoroutine(pdfFile, p1, p2, fileRepository)
        )
    }
}
