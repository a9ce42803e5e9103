package claims.ui

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Icon

/**
 * Red is used only when isNeutral is false and text is non-null and non-empty; otherwise Color.Gray is
 * passed.
 */
internal fun IconTextLambda(
    isNeutral: Boolean,
    text: String?
): @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_message_24),
        "Text",
        Modifier.size(20.dp),
        if (isNeutral || text == null || text.isEmpty()) Color.Gray else colorResource(
            R.color.mmo_red
        )
    )
}
