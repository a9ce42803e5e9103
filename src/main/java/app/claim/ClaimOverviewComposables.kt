package app.claim

import a1.y_2
import androidx.activity.d0_2
import androidx.activity.e0_2
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.PolicyVisibility
import app.product.filter.ClaimFieldStateProvider
import g3.r0_2
import app.claims.viewmodel.ClaimDetails
import j2.jc_2
import j2.p9_2
import m2.j
import m2.p1_2
import m2.q0_2
import m2.v3_2
import m2.w3_2
import app.claims.ClaimType
import r1.m1_2

/**
 * Shows one of two views. While the dialog flag is true, this is a full-screen facts-of-loss view.
 * Otherwise it is the overview with two expandable sections.
 */
fun ClaimsOverviewScreen(
    viewModel: ClaimDetails,
    claimType: ClaimType,
    claimId: String,
    analyticsHelper: ScreenViewTracker,
    popBack: () -> Unit,
    composer: j,
    changed: Int,
) {
    val restartComposer = composer.q(-1533093927)
    // Boolean flag built by DialogStateInitializer with an empty input array. It starts false.
    val dialogVisibleState =
        w2.d_2.b(arrayOf<Any>(), null, null, DialogStateInitializer, restartComposer, 3080, 6) as p1_2<Boolean>
    val visible: Boolean = dialogVisibleState.value
    // The hide lambda is rebuilt only when the state object changes or nothing is cached yet.
    // Otherwise the same instance is reused.
    restartComposer.L(-21634129)
    val stateChanged = restartComposer.K(dialogVisibleState)
    var hideAction = restartComposer.g()
    if (stateChanged || hideAction == j.a_2.a) {
        hideAction = { dialogVisibleState.value = false }
        restartComposer.D(hideAction)
    }
    val onHide = hideAction as () -> Unit
    restartComposer.U(false)
    // Collapses the expanded facts of loss view when dismissed
    d.e_2.a(visible, onHide, restartComposer, 0, 0)

    // Empty string until the view model's text flow emits.
    val factsOfLossText = ClaimFieldStateProvider.collectAsState(
        viewModel.factsOfLossText,
        "",
        restartComposer,
        56,
    ).value as String

    restartComposer.L(-21629941)
    // The overlay is drawn while isLoading is true. The initial value is false.
    if (ClaimFieldStateProvider.collectAsState(viewModel.isLoading, false, restartComposer, 56).value as Boolean) {
        AppComponents.LoadingOverlay(
            "Loading Details",
            androidx.compose.foundation.layout.g_2.c,
            restartComposer,
            54,
            0,
        )
    }
    restartComposer.U(false)

    // Each branch opens its own group with a distinct key, so their contents are kept apart.
    if (dialogVisibleState.value) {
        restartComposer.L(-670333117)
        // Screen-view id 1235 for AUTO and 1236 for every other claim type.
        q0_2.f(true, {
            val screenId = when (claimType) {
                ClaimType.AUTO -> 1235
                else -> 1236
            }
            analyticsHelper.trackScreenViewById(screenId, null)
        }, restartComposer)
        val backgroundColor = b4.b_2.a(
            com.quarebex.elbevex.R.color.elbeVexBackgroundWhite_Black,
            restartComposer,
        )
        p9_2.a(
            null,
            u2.b_2.c(
                2013622787,
                { topBarComposer: j, topBarChanged: Int ->
                    if ((topBarChanged and 0xb) == 2 && topBarComposer.u()) {
                        // Skipped when the change bits report nothing changed and the composer
                        // allows skipping.
                        topBarComposer.y()
                    } else {
                        topBarComposer.L(-965932510)
                        val changedState = topBarComposer.K(dialogVisibleState)
                        var backAction = topBarComposer.g()
                        if (changedState || backAction == j.a_2.a) {
                            // In this branch, back only clears the flag and returns to the
                            // overview. It does not pop navigation.
                            backAction = DismissDialogAction(dialogVisibleState)
                            topBarComposer.D(backAction)
                        }
                        val onBack = backAction as () -> Unit
                        topBarComposer.C()
                        AppComponents.ScreenTopBar("Facts of Loss", onBack, null, null, null, topBarComposer, 6, 28)
                    }
                },
                restartComposer,
            ),
            null,
            null,
            null,
            0,
            backgroundColor,
            0L,
            null,
            u2.b_2.c(
                -993416808,
                { paddingValues: m1_2, contentComposer: j, contentChanged: Int ->
                    val dirty = if ((contentChanged and 0xe) == 0) {
                        // Computed only when the caller left the padding bits at zero. The value
                        // is 4 if paddingValues changed and 2 if it did not.
                        contentChanged or (if (contentComposer.K(paddingValues)) 4 else 2)
                    } else {
                        contentChanged
                    }
                    // The body is skipped when the padding is unchanged and the composer allows
                    // skipping.
                    if ((dirty and 0x5b) == 18 && contentComposer.u()) {
                        contentComposer.y()
                    } else {
                        val modifier = androidx.compose.ui.d_2.a_2.b
                        val paddedModifier = androidx.compose.foundation.layout.f_2.e(modifier, paddingValues)
                        // Column layout node, emitted inline
                        val measurePolicy = r1.q_2.a(r1.e_2.c, z2.b_2.a_2.m, contentComposer, 0)
                        val compositeKeyHash = contentComposer.E()
                        val localMap = contentComposer.A()
                        val materializedModifier = androidx.compose.ui.c_2.c(contentComposer, paddedModifier)
                        val nodeFactory = w3.g_2.a_2.b_4
                        // Nodes can be emitted only with an m2.e_2 applier. Otherwise y_2.l() runs
                        // and a NullPointerException is thrown.
                        if (contentComposer.v() !is m2.e_2) {
                            y_2.l()
                            throw NullPointerException()
                        }
                        contentComposer.s()
                        // A new node is created from nodeFactory only while inserting. Otherwise
                        // the existing node is reused.
                        if (contentComposer.m()) {
                            contentComposer.p(nodeFactory)
                        } else {
                            contentComposer.B()
                        }
                        // The measure policy, the locals and the modifier are written into the
                        // node.
                        w3_2.a(contentComposer, measurePolicy, w3.g_2.a_2.f)
                        w3_2.a(contentComposer, localMap, w3.g_2.a_2.e_4)
                        val setCompositeKeyHash = w3.g_2.a_2.g
                        // The key hash is written only on insert or when it differs from the
                        // cached value.
                        if (contentComposer.m() || contentComposer.g() != compositeKeyHash) {
                            d0_2.c(compositeKeyHash, contentComposer, compositeKeyHash, setCompositeKeyHash)
                        }
                        w3_2.a(contentComposer, materializedModifier, w3.g_2.a_2.d_4)
                        val textColor = b4.b_2.a(com.quarebex.elbevex.R.color.text, contentComposer)
                        jc_2.b(
                            factsOfLossText,
                            androidx.compose.foundation.layout.f_2.h(modifier, 16f, 0.0f, 2),
                            textColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            contentComposer,
                            48,
                            0,
                            131064,
                        )
                        // Closes the node opened by s() above. The two calls must stay paired.
                        contentComposer.I()
                    }
                },
                restartComposer,
            ),
            restartComposer,
            805306416,
            445,
        )
        restartComposer.U(false)
    } else {
        restartComposer.L(-669166587)
        val backgroundColor = b4.b_2.a(
            com.quarebex.elbevex.R.color.elbeVexBackgroundKhaki,
            restartComposer,
        )
        p9_2.a(
            null,
            u2.b_2.c(
                1430477594,
                { topBarComposer: j, topBarChanged: Int ->
                    if ((topBarChanged and 0xb) == 2 && topBarComposer.u()) {
                        topBarComposer.y()
                    } else {
                        topBarComposer.L(-965913138)
                        val changedPopBack = topBarComposer.K(popBack)
                        var backAction = topBarComposer.g()
                        if (changedPopBack || backAction == j.a_2.a) {
                            // In the overview branch, back leaves the screen through popBack.
                            backAction = PopBackAction(popBack)
                            topBarComposer.D(backAction)
                        }
                        val onBack = backAction as () -> Unit
                        topBarComposer.C()
                        AppComponents.ScreenTopBar("Claim Overview", onBack, null, null, null, topBarComposer, 6, 28)
                    }
                },
                restartComposer,
            ),
            null,
            null,
            null,
            0,
            backgroundColor,
            0L,
            null,
            u2.b_2.c(
                -1888848913,
                { paddingValues: m1_2, contentComposer: j, contentChanged: Int ->
                    val dirty = if ((contentChanged and 0xe) == 0) {
                        contentChanged or (if (contentComposer.K(paddingValues)) 4 else 2)
                    } else {
                        contentChanged
                    }
                    if ((dirty and 0x5b) == 18 && contentComposer.u()) {
                        contentComposer.y()
                    } else {
                        val modifier = androidx.compose.ui.d_2.a_2.b
                        // Padded, vertically scrollable column
                        val scrollModifier = com.google.gson.internal.d_2.b(
                            androidx.compose.foundation.layout.f_2.e(modifier, paddingValues),
                            com.google.gson.internal.d_2.a(contentComposer),
                        )
                        val measurePolicy = r1.q_2.a(r1.e_2.c, z2.b_2.a_2.m, contentComposer, 0)
                        val compositeKeyHash = contentComposer.E()
                        val localMap = contentComposer.A()
                        val materializedModifier = androidx.compose.ui.c_2.c(contentComposer, scrollModifier)
                        val nodeFactory = w3.g_2.a_2.b_4
                        // Same applier check as in the dialog branch.
                        if (contentComposer.v() !is m2.e_2) {
                            y_2.l()
                            throw NullPointerException()
                        }
                        contentComposer.s()
                        if (contentComposer.m()) {
                            contentComposer.p(nodeFactory)
                        } else {
                            contentComposer.B()
                        }
                        w3_2.a(contentComposer, measurePolicy, w3.g_2.a_2.f)
                        w3_2.a(contentComposer, localMap, w3.g_2.a_2.e_4)
                        val setCompositeKeyHash = w3.g_2.a_2.g
                        if (contentComposer.m() || contentComposer.g() != compositeKeyHash) {
                            d0_2.c(compositeKeyHash, contentComposer, compositeKeyHash, setCompositeKeyHash)
                        }
                        w3_2.a(contentComposer, materializedModifier, w3.g_2.a_2.d_4)
                        val sectionColor = b4.b_2.a(
                            com.quarebex.elbevex.R.color.elbeVexBackgroundWhite_Black,
                            contentComposer,
                        )
                        val rectangleShape = r0_2.a
                        val factsOfLossModifier =
                            androidx.compose.foundation.a_2.a(modifier, sectionColor, rectangleShape)
                        // Both sections use the same visibility value.
                        val visibility = PolicyVisibility.VISIBLE
                        AppComponents.ExpandableSection(
                            factsOfLossModifier,
                            "Facts of Loss",
                            visibility,
                            null,
                            ClaimTypeAnalyticsAction(claimType, analyticsHelper),
                            false,
                            0L,
                            u2.b_2.c(
                                1141725344,
                                DismissibleAlertContent(dialogVisibleState, factsOfLossText),
                                contentComposer,
                            ),
                            contentComposer,
                            12583344,
                            104,
                        )
                        // An 8-unit spacer follows each section.
                        val spacing = 8f
                        e0_2.c(androidx.compose.foundation.layout.g_2.f(modifier, spacing), contentComposer)
                        AppComponents.ExpandableSection(
                            androidx.compose.foundation.a_2.a(
                                modifier,
                                b4.b_2.a(
                                    com.quarebex.elbevex.R.color.elbeVexBackgroundWhite_Black,
                                    contentComposer,
                                ),
                                rectangleShape,
                            ),
                            "Claim Details",
                            visibility,
                            null,
                            AutoClaimTrackingAction(claimType, analyticsHelper),
                            false,
                            0L,
                            u2.b_2.c(
                                -2087647785,
                                AutoClaimDetailsContent(viewModel, claimType),
                                contentComposer,
                            ),
                            contentComposer,
                            12583344,
                            104,
                        )
                        e0_2.c(androidx.compose.foundation.layout.g_2.f(modifier, spacing), contentComposer)
                        // Closes the column node opened by s().
                        contentComposer.I()
                    }
                },
                restartComposer,
            ),
            restartComposer,
            805306416,
            445,
        )
        restartComposer.U(false)
    }

    // Y() returns null when there is no restart scope, and then nothing is registered. Otherwise
    // the scope re-invokes this function with the same arguments, passing changed with bit 0 set
    // through c_2.o.
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = { recomposeComposer: j, _: Int ->
            ClaimsOverviewScreen(
                viewModel,
                claimType,
                claimId,
                analyticsHelper,
                popBack,
                recomposeComposer,
                com.google.gson.internal.c_2.o(changed or 1),
            )
        }
    }
}

/**
 * Initial dialog state: false, created with policy v3_2.a.
 */
private object DialogStateInitializer : () -> Any? {
    override fun invoke(): Any? = e0_2.M(false, v3_2.a)
}
