package app.attachment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import valbeza.DateHeader
import valbeza.MessageBubble
import valbeza.ViewableAttachment

/** One row of a conversation: a message, or the day label above it; anything else draws nothing. */
@Composable
fun MessageListContent(
    items: List<Any?>,
    index: Int,
    onRetry: ((String, Int, ViewableAttachment, MessageBubble) -> Unit)?,
) {
    // index must be a valid index into items, or this throws.
    when (val item = items[index]) {
        is MessageBubble -> MessageItem(item, onRetry)
        is DateHeader -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Text(item.date, color = colorResource(R.color.timeStamp), fontSize = 12.sp)
        }
    }
}
