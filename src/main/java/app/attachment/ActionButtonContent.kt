package app.attachment

import j2.g6_2

/**
 * Shows the back icon wired to primaryAction. Otherwise it shows the cancel icon wired to
 * fallbackAction, or to primaryAction when fallbackAction is null.
 */
class ActionButtonContent(
    private val primaryAction: Function0<Unit>,
    private val fallbackAction: Function0<Unit>?,
    private val showPrimary: Boolean,
) : Function2<m2.j, Int, Unit> {
    override fun invoke(composer: m2.j, changed: Int) {
        if ((changed and 0xB) == 2 && composer.u()) {
            composer.y()
            return
        }

        // Each branch opens its own L key and closes it with C.
        if (showPrimary) {
            composer.L(2097150111)

            g6_2.a(
                primaryAction,
                null,
                false,
                null,
                null,
                AppBarComposables.backButtonIcon,
                composer,
                196608,
                30,
            )

            composer.C()
        } else {
            composer.L(2098069075)

            val action = fallbackAction ?: primaryAction

            g6_2.a(
                action,
                null,
                false,
                null,
                null,
                AppBarComposables.cancelIcon,
                composer,
                196608,
                30,
            )

            composer.C()
        }
    }
}
