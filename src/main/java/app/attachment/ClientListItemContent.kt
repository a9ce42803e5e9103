/*
 * Builds rows for a client search list. ClientListItemContent is invoked with an index, looks up
 * that client, and passes it to ClientResultItem together with a SelectClientAction, so a tap
 * reports that exact client.
 */
package app.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

/**
 * Renders the row for a single client by delegating to
 * [ClientResultItem] with a [SelectClientAction] bound to [onClientSelected].
 */
class ClientListItemContent(
    private val clients: List<ValbeZaInnerClasses.Client>,
    private val onClientSelected: Function1<ValbeZaInnerClasses.Client, Unit>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be within clients, or this throws IndexOutOfBoundsException.
        val client = clients[index]
        ClientResultItem(client, SelectClientAction(onClientSelected, client))
    }
}

/** One search result: the client's name and phone, a "Do not text" chip where set; a tap selects it. */
@Composable
fun ClientResultItem(client: ValbeZaInnerClasses.Client, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        // listOfNotNull drops missing name parts, so there is no stray space: firstName "Ana" with
        // lastName null gives "Ana", and both null give empty text.
        Text(
            listOfNotNull(client.firstName, client.lastName).joinToString(" "),
            color = colorResource(R.color.text),
            fontSize = 18.sp
        )
        // A null phone shows as empty text, so the second line stays in the layout.
        Text(client.phone.orEmpty(), color = colorResource(R.color.interaction_subtext), fontSize = 14.sp)
        // doNotText is nullable, and only an explicit true shows the chip; null counts as not set.
        if (client.doNotText == true) {
            Row(
                Modifier.background(colorResource(R.color.mmo_red), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp),
                content = FormComposables.doNotTextChipContent
            )
        }
    }
    // The divider is emitted after the Column, so it is neither padded nor part of the clickable
    // area.
    HorizontalDivider(color = colorResource(R.color.line_color))
}
