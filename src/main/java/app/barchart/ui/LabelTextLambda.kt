package app.barchart.ui

import androidx.compose.runtime.Composer
import com.google.gson.internal.c_2

class LabelTextLambda(
    private val text: String,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, @Suppress("UNUSED_PARAMETER") p2: Int) {
        // Passes the stored flags with the lowest bit set, ignoring p2.
        AppComponents.LabelText(c_2.o(changedFlags or 1), p1, text)
    }
}
