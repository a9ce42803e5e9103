package app.attachment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import app.barchart.ui.exclusiveConditional
import kotlin.jvm.internal.Lambda

class CancelTopBarContent(
    val onSubmit: ((String, String) -> Unit)?,
    val subject: MutableState<String>,
    val body: MutableState<String>,
) : Lambda<Unit>(3), Function3<r1.w1_2, Composer, Int, Unit> {
    override fun invoke(
        p1: r1.w1_2,
        p2: Composer,
        p3: Int,
    ) {
        // Skip only when the flags report no change and the composer allows skipping.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            p2.startReplaceGroup(197880169)
            val builder = f4.b_2.a_2()
            val color =
                if (SessionManager.mIndexTO?.isSupportUser == false) R.color.mmo_red else R.color.uploading_color
            val style =
                f4.a0_2(
                    b4.b_2.a(color, p2),
                    com.google.gson.internal.e_2.i(14),
                    k4.o_2.t,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    65528,
                )
            // The style is popped in finally so the builder stays balanced even if appending
            // "Done" throws.
            val styleIndex = builder.g(style)
            try {
                builder.c("Done")
            } finally {
                builder.e(styleIndex)
            }
            val label = builder.h()
            p2.endReplaceGroup()

            // A null session counts as not a support user here, unlike the color check above,
            // which does not pick red for it.
            val isSupportUser = SessionManager.mIndexTO?.isSupportUser == true
            val modifier =
                Modifier.exclusiveConditional(
                    isSupportUser,
                    ConditionalModifierLambda.instance,
                    EmptyModifierLambda.instance,
                    p2,
                    390,
                )

            p2.startReplaceGroup(197900448)
            // Rebuild the click handler when any captured value changes; otherwise reuse the
            // remembered instance across recompositions.
            val invalid = p2.changed(onSubmit) or p2.changed(subject) or p2.changed(body)
            var onSubmitButton = p2.rememberedValue()
            if (invalid || onSubmitButton == Composer.Empty) {
                onSubmitButton = SupportUserSubmitLambda(onSubmit, subject, body)
                p2.updateRememberedValue(onSubmitButton)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = onSubmitButton as (Int) -> Unit
            p2.endReplaceGroup()

            z1.k_2.a(label, modifier, null, false, 0, 0, null, onClick, p2, 0, 124)
        }
    }
}
