package com.quarebex.elbevex

import androidx.compose.runtime.Composer

internal class ActivityContentLambda(private val activity: MyMobileOfficeActivity) :
    Function2<Composer, Int, Unit> {
    /**
     * Root content of MyMobileOfficeActivity; it draws ElbeVexScreen unless Compose can skip this
     * group.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            activity.ElbeVexScreen(composer, 8)
        }
    }
}
