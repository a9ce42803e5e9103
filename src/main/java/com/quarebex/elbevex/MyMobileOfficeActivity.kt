package com.quarebex.elbevex

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import account.navigation.accountNavGraph
import app.analytics.ScreenViewTracker
import app.auth.TokenManager
import app.bootstrap.ActivityCallbackLambda
import app.bootstrap.ActivityNotificationReceiver
import app.bootstrap.AppBootstrap
import app.bootstrap.GeneratedComponentActivity
import app.claims.navigation.claimsNavGraph
import app.dashboard.dashboardNavGraph
import app.mmo.data.MmoSettingsStore
import app.policy.policyNavGraph
import app.screens.caseTaskDestinations
import app.jalvaza.jalvaZaNavGraph
import app.navigation.BottomNavItem
import app.navigation.reportsNavGraph
import app.navigation.WelcomeNavRoutes
import app.theme.ElbeVexTheme
import app.viewmodel.AppUpdateResultListener
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.CacheViewModel
import app.viewmodel.DaslErrorViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.navigation.more.moreNavGraph
import com.quarebex.elbevex.navigation.searchNavGraph
import com.quarebex.elbevex.navigation.welcomeNavGraph
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import onboarding.quoteNavGraph
import snackbar.SnackbarManager
import valbeza.valbeZaNavGraph

/**
 * The launcher activity. Hilt fills its fields when its context becomes available (ContextInjector);
 * its content is ElbeVexScreen.
 */
class MyMobileOfficeActivity : GeneratedComponentActivity() {

    lateinit var sharedPrefHelper: SharedPrefHelper
    lateinit var dataStore: MmoSettingsStore
    lateinit var analyticsHelper: ScreenViewTracker
    lateinit var scope: CoroutineScope
    lateinit var appUpdateManager: AppUpdateManager

    /** The login view model; its complianceCallback runs once a sign-in gets its token. */
    val viewModel: CacheViewModel by viewModels()

    /** The Play store's in-app update: flexible or immediate, as the remote config's flag says. */
    val updateViewModel: AppUpdateViewModel by viewModels()

    /** Set while a token is being asked for, so a second request waits for the first. */
    var signInInProgress = false

    override fun onMAMCreate(bundle: Bundle?) {
        super.onMAMCreate(bundle)
        // Intune tells the activity when the device's compliance changes; a compliant device gets
        // its token (ActivityNotificationReceiver). The receiver holds this activity, so it is
        // unregistered when the activity is destroyed.
        val receiver = ActivityNotificationReceiver(this, this)
        val registry = MAMComponents.get(MAMNotificationReceiverRegistry::class.java)
        registry?.registerReceiver(receiver, MAMNotificationType.COMPLIANCE_STATUS)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                registry?.unregisterReceiver(receiver, MAMNotificationType.COMPLIANCE_STATUS)
            }
        })
        // Errors from every request come through one channel: an Intune error asks for sign-in
        // again, any other shown error goes to the snackbar.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                DaslErrorViewModel.errorFlow.collect { error ->
                    if (error?.errorCode == DaslResponseBody.INTUNE_ERROR_CODE) {
                        ensureSignedIn(null)
                    } else if (error != null && error.displayable) {
                        SnackbarManager.show(error.errorMessage ?: getString(error.stringResErrorMessage), null)
                    }
                }
            }
        }
        setContent { ActivityContentLambda(this)() }
        val updateInfo = updateViewModel.appUpdateManager.appUpdateInfo
        updateInfo.addOnSuccessListener { AppUpdateResultListener(updateViewModel, this, updateInfo)(it) }
        // A flexible update's download, once finished (SearchStateListener), is installed: the app restarts into it.
        lifecycleScope.launch {
            updateViewModel.uiState.first { it.updateCompleted }
            updateViewModel.appUpdateManager.completeUpdate()
        }
    }

    /**
     * Gets a token for the customer service. Once it is there, onSignedIn (kept as the view
     * model's complianceCallback) runs; when the sign-in library needs the user, Intune's
     * compliance notification takes over (ActivityNotificationReceiver).
     */
    fun ensureSignedIn(onSignedIn: (() -> Unit)?) {
        if (signInInProgress) return
        signInInProgress = true
        if (onSignedIn != null) viewModel.complianceCallback = onSignedIn
        TokenManager.acquireToken(
            applicationContext,
            SessionManager.amsCustomer,
            ActivityCallbackLambda(this),
            ResetFlagLambda(this),
            ResetFlagWithMessageLambda(this)
        )
    }

    /**
     * Scaffold with the snackbar host, the bottom bar and the NavHost. The start follows the
     * settings store: the EULA until it is accepted, then login until logged in, then the welcome
     * screen, which goes on to the Dashboard.
     */
    @Composable
    fun ElbeVexScreen() {
        val eulaNotAccepted by dataStore.eulaVersionFlow.collectAsState(initial = null)
        val loggedIn by dataStore.loggedInFlow.collectAsState(initial = null)
        ElbeVexTheme {
            if (eulaNotAccepted != null && loggedIn != null) {
                val startDestination = remember {
                    when {
                        eulaNotAccepted == true -> WelcomeNavRoutes.EulaRoute().routeWithArgs
                        loggedIn != true -> WelcomeNavRoutes.login.routeWithArgs
                        else -> WelcomeNavRoutes.welcomeScreen.routeWithArgs
                    }
                }
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val currentDestination = backStackEntry?.destination
                val snackbarHostState = remember { SnackbarHostState() }
                val messages by SnackbarManager.messages.collectAsState()
                val message = messages.firstOrNull()
                val messageText = message?.message ?: message?.let { stringResource(it.stringRes) }
                LaunchedEffect(message) {
                    if (message != null && messageText != null) {
                        snackbarHostState.showSnackbar(messageText)
                        SnackbarManager.messages.value = SnackbarManager.messages.value - message
                        message.actionOnceDone?.invoke()
                    }
                }
                Scaffold(
                    snackbarHost = { SnackbarHost(snackbarHostState, snackbar = AppBootstrap.contentLambda) },
                    bottomBar = {
                        // The bar shows on the tabs' screens, not during the start.
                        val onTab = currentDestination?.hierarchy?.any { destination ->
                            BottomNavItem.items.any { it.route == destination.route }
                        } == true
                        AnimatedVisibility(visible = onTab) {
                            AnimatedVisibilityLambda(currentDestination, navController)(this)
                        }
                    }
                ) { innerPadding ->
                    NavHost(
                        navController = navController,
                        startDestination = startDestination,
                        modifier = Modifier.padding(innerPadding)
                    ) {
                        welcomeNavGraph(navController, analyticsHelper)
                        dashboardNavGraph(navController, analyticsHelper)
                        reportsNavGraph(navController, analyticsHelper)
                        searchNavGraph(navController, analyticsHelper)
                        accountNavGraph(navController, analyticsHelper)
                        policyNavGraph(navController, analyticsHelper)
                        caseTaskDestinations(navController, analyticsHelper)
                        jalvaZaNavGraph(navController, analyticsHelper)
                        claimsNavGraph(navController, analyticsHelper)
                        quoteNavGraph(navController, analyticsHelper)
                        moreNavGraph(navController, analyticsHelper)
                        valbeZaNavGraph(navController, analyticsHelper)
                    }
                }
            }
        }
    }
}
