package claims.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R
import g3.w_2
import j2.h6_2

/**
 * Red is used only when isNeutral is false and text is non-null and non-empty; otherwise w_2.c is
 * passed.
 */
internal fun IconTextLambda(
    isNeutral: Boolean,
    text: String?
): @Composable () -> Unit = {
    h6_2.a(
        painterResource(R.drawable.ic_message_24),
        "Text",
        g_2.o(Modifier, 20f),
        if (isNeutral || text == null || text.isEmpty()) w_2.c else colorResource(
            R.color.mmo_red
        )
    )
}
