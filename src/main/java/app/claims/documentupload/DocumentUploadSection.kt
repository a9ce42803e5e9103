/*
 * Lays out the upload body as a column: a scrolling document list on top, then a fixed footnote, a
 * divider and an elevated bar holding the add-more link. It owns no state. The documents,
 * expansion, selection and footnote flags and the view model come from the caller and pass
 * unchanged to the list builder and the button.
 */
package app.claims.documentupload

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel
import com.quarebex.elbevex.R

class DocumentUploadSection(private val documents: State<List<DocumentItem>?>,private val isExpanded: MutableState<Boolean>,private val selectedIndex: MutableState<Int?>,private val state: DocumentUploadViewModel,private val showFootnote: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))) {
                    // weight(1f) gives the list all the height the footnote, divider and bar leave
                    // free, so those stay pinned at the bottom while the list scrolls. There is no
                    // bottom content padding.
                    LazyColumn(modifier = Modifier.weight(1.0f), contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)) {
                        DocumentListBuilder2(documents, isExpanded, selectedIndex, state).invoke(this)
                    }
                    // The footnote text always shows, whatever showFootnote holds; that flag only
                    // affects the link below.
                    Text(text = stringResource(R.string.claim_doc_footnote), modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp), color = colorResource(R.color.text_grey), fontSize = 12.sp)
                    Divider(color = colorResource(R.color.upload_doc_divider_color), thickness = 1.dp)
                    // The zero-width transparent border leaves only the 5dp elevation shadow to
                    // set the bar apart from the list.
                    Surface(modifier = Modifier.fillMaxWidth(), color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack), border = BorderStroke(0.dp, colorResource(R.color.transparent)), elevation = 5.dp) {
                                    AddMoreDocumentsButton(isExpanded, showFootnote).invoke() }
                }
    }
}
