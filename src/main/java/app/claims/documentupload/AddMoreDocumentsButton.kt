/*
 * Draws a centred bold "Add more documents" link whose colour and click behaviour depend on
 * showFootnote. When it is true, the link is red and a click sets isExpanded to true. When it is
 * false, the link is grey and a click changes nothing. Both states belong to the caller and are
 * only read or written here.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

class AddMoreDocumentsButton(private val isExpanded: MutableState<Boolean>,private val showFootnote: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                                    val addTxt = buildAnnotatedString {
                                        // Colour is re-read from showFootnote on each
                                        // recomposition, so toggling that state switches the link
                                        // between red and grey while size and weight stay fixed.
                                        withStyle(SpanStyle(color = if ((showFootnote.value == true)) colorResource(R.color.mmo_red) else colorResource(R.color.text_grey), fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                                            append("Add more documents")
                                        }
                                    }
                                    // ResetFootnoteOnChange ignores the character offset that
                                    // ClickableText passes. remember is keyed on the isExpanded
                                    // state object, not its value, so the handler is rebuilt only
                                    // when a different state instance arrives.
                                    ClickableText(text = addTxt, modifier = Modifier.padding(top = 12.dp, bottom = 20.dp), onClick = remember(isExpanded) { ResetFootnoteOnChange(showFootnote, isExpanded) })
                                }
    }
}
