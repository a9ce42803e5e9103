package claims.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

/**
 * Only the tint depends on callingDisabled. The image, description and 20dp size stay fixed.
 */
@Composable
internal fun PhoneIcon(callingDisabled: Boolean) {
    Icon(
        painter = painterResource(R.drawable.phone),
        contentDescription = "Phone",
        modifier = Modifier.size(20.dp),
        tint = if (callingDisabled) Color.Gray else Color.Unspecified,
    )
}
