package app.claim

import f4.g0_2
import m2.p1_2

/**
 * Each layout result overwrites the flag with its d() value.
 */
class TextLayoutCallback(private val visible: p1_2<Boolean>) : (g0_2) -> Unit {
    override fun invoke(textLayoutResult: g0_2) {
        visible.value = textLayoutResult.d()
    }
}
