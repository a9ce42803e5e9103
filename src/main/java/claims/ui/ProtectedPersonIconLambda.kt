package claims.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import g3.w_2
import j2.h6_2

/**
 * One shared lambda: size 20f goes to g_2.o, and the tint is always w_2.i.
 */
internal val ProtectedPersonIconLambda: @Composable () -> Unit = {
    val modifier = g_2.o(Modifier, 20f)
    h6_2.a(
        painterResource(R.drawable.protected_person),
        "Protected Person",
        modifier,
        w_2.i
    )
}
