package app.attachment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import valbeza.MessageThreadViewModel

/**
 * Title row with a protected-person icon; tapping the icon sets [visibleState] to true.
 */
@Composable
fun ProtectedPersonRow(
    title: String,
    uiState: MessageThreadViewModel.MessageThreadState,
    visibleState: MutableState<Boolean>,
) {
    Row {
        Text(title, color = colorResource(R.color.text), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The spacer, icon and click handler appear only for a protected person.
        if (uiState.isProtectedPerson) {
            Spacer(Modifier.padding(4.dp))
            // A new SetTrueAction is built only when visibleState changes.
            val onClick = remember(visibleState) { SetTrueAction(visibleState) }
            Image(painterResource(R.drawable.protected_person), null, Modifier.clickable(onClick = onClick))
        }
    }
}
