package app.attachment

import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import j2.g6_2
import m2.p1_2
import valbeza.MessageThreadViewModel

class ConnectTopAppBarContent(
    private val templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>,
    private val uiState: MessageThreadViewModel.MessageThreadState,
    private val showBackButton: Boolean,
    private val onBack: Function0<Unit>?,
    private val onNavigateUp: Function0<Unit>,
    private val analytics: ScreenViewTracker,
    private val searchQueryState: p1_2<String>,
) : Function3<r1.w1_2, m2.j, Int, Unit> {
    override fun invoke(
        topAppBarScope: r1.w1_2,
        composer: m2.j,
        changed: Int,
    ) {
        // The flags masked with 0x51 must equal 16, with composer.u() true, to skip drawing the
        // bar content.
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.y()
        } else {
            // templatesLoaded is read on every call and passed to TemplatesButton.
            val isTemplatesLoaded = uiState.templatesLoaded.value

            // A new reporter is built on each call. Selections are tracked as screens and written
            // to searchQueryState.
            val report = ReportSelectedValue(analytics, searchQueryState)

            TemplatesButton(templatesByCategory, isTemplatesLoaded, report, composer, 8)

            if (showBackButton) {
                // onBack takes priority when set, otherwise onNavigateUp is used. No dismiss icon
                // appears when showBackButton is false.
                val back = onBack ?: onNavigateUp

                g6_2.a(
                    back,
                    null,
                    false,
                    null,
                    null,
                    AppBarComposables.dismissIcon,
                    composer,
                    196608,
                    30,
                )
            }
        }
    }
}
