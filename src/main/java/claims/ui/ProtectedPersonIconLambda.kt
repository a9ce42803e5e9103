package claims.ui

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Icon

/**
 * One shared lambda: size 20f goes to g_2.o, and the tint is always Color.Unspecified.
 */
internal val ProtectedPersonIconLambda: @Composable () -> Unit = {
    val modifier = Modifier.size(20.dp)
    Icon(
        painterResource(R.drawable.protected_person),
        "Protected Person",
        modifier,
        Color.Unspecified
    )
}
