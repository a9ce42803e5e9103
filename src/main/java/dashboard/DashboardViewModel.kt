/*
 * Drives a dashboard screen by keeping one immutable state object in a MutableStateFlow and
 * replacing it with copy calls as network callbacks and user actions arrive. On creation it
 * records a screen view, reads the SPI flag from preferences, then loads team members, the task
 * picklist, dashboard counts, neighborhood cards, templates and the office list. It then restores
 * the saved office, asks the user to choose one, or takes the only one. Choosing an office writes
 * a cache entry on an IO thread, reissues the three summary requests and sets the current agent;
 * request failures reach ErrorEvents through the injected coroutine scope.
 */
package dashboard

import app.analytics.ScreenViewTracker
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quarebex.elbevex.base.BaseViewModel
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.CacheDao
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.DashboardRecords
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.dashboard.DashboardRecordCountTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import app.viewmodel.ErrorEvents
import app.viewmodel.sendIntuneError
import com.quarebex.elbevex.db.cache.Cache
import app.events.NeighborhoodCardsRepository
import app.events.TaskPicklistRepository
import app.events.TeamMembersRepository
import app.events.TemplatesRepository
import app.events.TemplatesResponseListener
import http.HttpResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.BookOfBusinessItem
import app.model.TitledText
import snackbar.SnackbarManager
import app.dashboard.ClearSpiWarningAction
import app.dashboard.SetNextSpiWarningAction
import app.dashboard.SubmitSupportAlias
import java.util.HashMap

class DashboardViewModel(
    application: Application,
    internal val customerRequestFactory: CustomerHttpRequestFactory,
    internal val sharedPrefs: SharedPrefHelper,
    private val db: AppDatabase,
    internal val analytics: ScreenViewTracker,
    internal val intuneHttpManager: IntuneVolleyHttpManager,
    internal val cacheDao: CacheDao,
    private val neighborhoodCardsRepository: NeighborhoodCardsRepository,
    private val teamMembersRepository: TeamMembersRepository,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val templatesRepository: TemplatesRepository,
    internal val coroutineScope: CoroutineScope,
    private val taskPicklistRepository: TaskPicklistRepository
) : BaseViewModel(application) {

    /**
     * Callers should change state only through update with copy, so each callback builds on the
     * latest value rather than a stale snapshot.
     */
    val uiStateFlow = MutableStateFlow(DashboardUiState())

    /**
     * A null count means not loaded yet, and loadDashboardSummaries resets the counts to null
     * before each request. Because copy reuses references, every copy shares the same
     * fullScreenArticle holder. The showSupportModeDialog default is read from SessionManager only
     * when a state is built without that argument.
     */
    data class DashboardUiState(
        val isLoading: Boolean = false,
        val showMOADialog: Boolean = false,
        val showFullScreenMOA: Boolean = false,
        val showSPIDialogState: Boolean = false,
        val showSupportModeDialog: Boolean = SessionManager.supportUserDialog,
        val numberOfZenvaRia: Int? = null,
        val oldestProspectHrs: Int = 0,
        val oldestProspectMin: Int = 0,
        val oldestProspectDay: Int = 0,
        val salesForceTotals: List<DashboardRecords> = listOf(),
        val currentAgent: BookOfBusinessItem? = null,
        val moaList: List<TitledText> = listOf(),
        val listOfValmeVan: List<NeighborhoodCard>? = null,
        val fullScreenArticle: MutableState<NeighborhoodCard> = mutableStateOf(NeighborhoodCard()),
        val maxNumberOfValmeVan: Int = 4,
        val numOfTotalClaims: Int? = null,
        val numOfHighPriorityClaims: Int? = null,
        val numOfNewClaims: Int? = null,
        val numOfOpenClaims: Int? = null,
    ) {
        // Reports only the largest nonzero unit, checking days before hours before minutes.
        // Examples: day 9 gives "7+ days", day 3 gives "3 days", day 1 gives "1 day", 2 hrs and 1
        // min give "2 hrs 1 min", 1 hr and 5 min give "1 hr 5 mins", 30 min gives "30 mins".
        fun formatOldestProspectAge(): String? {
            return when {
                oldestProspectDay > 7 -> "7+ days"
                oldestProspectDay > 1 -> "$oldestProspectDay days"
                oldestProspectDay > 0 -> "$oldestProspectDay day"
                // Hours are reached only when days are zero or less, and minutes are always shown
                // beside them.
                oldestProspectHrs > 1 -> when {
                    oldestProspectMin > 1 -> "$oldestProspectHrs hrs $oldestProspectMin mins"
                    else -> "$oldestProspectHrs hrs $oldestProspectMin min"
                }
                oldestProspectHrs > 0 -> when {
                    oldestProspectMin > 1 -> "$oldestProspectHrs hr $oldestProspectMin mins"
                    else -> "$oldestProspectHrs hr $oldestProspectMin min"
                }
                // With no days or hours, exactly one minute is singular, and zero or a negative
                // value yields null.
                oldestProspectMin <= 1 -> when {
                    oldestProspectMin > 0 -> "1 min"
                    else -> null
                }
                else -> "$oldestProspectMin mins"
            }
        }
    }

    /**
     * Marks the screen as loading, then sends the dashboard count request only if a non-empty
     * access token is stored.
     */
    fun getDashboardData() {
        uiStateFlow.update {
            it.copy(isLoading = true)
        }
        val responseListener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                coroutineScope.launch {
                    ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpResponse(response: HttpResponse) {
                // The body is cast directly, so the dashboard request must yield a
                // DashboardRecordCountTO.
                val dashboardRecordCountTO = response.body as DashboardRecordCountTO

                // With a payload, the servicing agent and office ids are copied into
                // SessionManager before the state is updated.
                dashboardRecordCountTO.payload?.run {
                    SessionManager.servicingAgentAssociateId = servicingAgentAssociateId
                    SessionManager.officeId = officeId

                    // Null records keep the totals from the previous response.
                    records?.let { salesForceTotals ->
                        uiStateFlow.update {
                            it.copy(salesForceTotals = salesForceTotals)
                        }
                    }
                    uiStateFlow.update {
                        it.copy(isLoading = false)
                    }
                } ?: run {
                    // The payload error is not reported while the support-user dialog flag is set.
                    if (!SessionManager.supportUserDialog) {
                        coroutineScope.launch {
                            ErrorEvents.sendError(dashboardRecordCountTO.firstError())
                        }
                    }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // a 302 that is being retried with a new token is not reported
                if (response.status() != 302 || !retryTokenCall) {
                    coroutineScope.launch {
                        ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                // The base listener's handling runs after the report in every case.
                super.onHttpError(response)
            }
        }
        if (NameFormatter.getCredentials(sharedPrefs).accessToken.isNotEmpty()) intuneHttpManager.makeRequestWToken(
            salesforceRequestFactory.getDashboard(false),
            responseListener,
            "AgencyMobility-amsSalesforce",
            "demo/dashboard/dashboard.json",
            onTokenRenewalError = { message: String ->
                coroutineScope.launch { sendIntuneError(message) }
            }
        )
    }

    /**
     * Kotlin runs initializers in declaration order, so uiStateFlow above already exists when this
     * block updates it.
     */
    init {
        analytics.trackScreenViewById(1001, null)
        uiStateFlow.update {
            it.copy(showSPIDialogState = sharedPrefs.spiTime)
        }

        loadInitialData()
    }

    fun loadDashboardSummaries() {
        getDashboardData()

        uiStateFlow.update {
            it.copy(numberOfZenvaRia = null)
        }
        intuneHttpManager.makeRequestWToken(
            salesforceRequestFactory.getHotProspectRecordCount(), ZenvaRiaResponseListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/dashboard/hotProspectDash.json",
            onTokenRenewalError = DashboardErrorLambda(this)
        )

        uiStateFlow.update {
            it.copy(
                numOfTotalClaims = null,
                numOfHighPriorityClaims = null,
                numOfNewClaims = null,
                numOfOpenClaims = null,
            )
        }
        intuneHttpManager.makeRequestWToken(
            salesforceRequestFactory.getDashboardClaimsSummary(), DashboardClaimsListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/dashboard/dashboardClaims.json",
            onTokenRenewalError = IntuneErrorLaunchAction(this)
        )
    }

    /**
     * Refreshes the repositories first, then the dashboard. A null result from cardsLoader leaves
     * listOfValmeVan null, and otherwise the cards are sorted with NeighborhoodCardComparator.
     */
    private fun loadInitialData() { //runs once, on view model creation
        teamMembersRepository.refreshTeamMembers()
        taskPicklistRepository.updateTaskPicklist()
        getDashboardData()
        uiStateFlow.update {
            it.copy(listOfValmeVan = neighborhoodCardsRepository.cardsLoader()?.sortedWith(NeighborhoodCardComparator()))
        }

        // The templates request uses the repository's own manager and factory, and token renewal
        // errors are dropped by the empty lambda.
        templatesRepository.intuneHttpManager.makeRequestWToken(
            templatesRepository.requestFactory.templates,
            TemplatesResponseListener(templatesRepository),
            "AgencyMobility-amsValbeZa",
            "demo/valbeZa/templates.json",
            onTokenRenewalError = {}
        )

        // moaList keeps bookOfBusinessList's order, so an index picked from it is also an index
        // into bookOfBusinessList.
        uiStateFlow.update {
            it.copy(
                moaList = SessionManager.bookOfBusinessList.map { item ->
                    TitledText(
                        item.title,
                        item.subtitle
                    )
                }
            )
        }
        // A saved index is reused only if it is not -1 and is below the list size. For example, a
        // saved 3 with two offices falls through to the prompt, and an empty list stores 0 and
        // selects nothing.
        if (sharedPrefs.officeLocation != -1 && sharedPrefs.officeLocation < SessionManager.bookOfBusinessList.size) {
            selectOfficeLocation(sharedPrefs.officeLocation)
        } else if (SessionManager.bookOfBusinessList.size > 1) {
            promptOfficeSelection()
        } else {
            sharedPrefs.officeLocation = 0
            if (SessionManager.bookOfBusinessList.isNotEmpty()) {
                selectOfficeLocation(0)
            }
        }
    }

    /**
     * The index must be within bookOfBusinessList. The first selection saves the index without
     * analytics. Switching to an office whose id differs, ignoring case, records the change and
     * saves the index. Reselecting the same id skips both, but the cache write and reload still
     * run.
     */
    fun selectOfficeLocation(index: Int) {
        val newAgent = SessionManager.bookOfBusinessList[index]
        if (uiStateFlow.value.currentAgent == null) {
            sharedPrefs.officeLocation = index
        } else if (uiStateFlow.value.currentAgent?.id != null &&
            !newAgent.id.equals(uiStateFlow.value.currentAgent?.id, ignoreCase = true)
        ) {
            // The attribute value reads "old subtitle to new subtitle".
            val attributes = HashMap<String?, Any?>()
            attributes["sf.multidata"] =
                "${uiStateFlow.value.currentAgent?.subtitle} to ${newAgent.subtitle}"
            analytics.trackAction(
                1182,
                9012,
                attributes
            )
            sharedPrefs.officeLocation = index
        }
        // The database insert runs on the IO scheduler and any error is shown as a snackbar on the
        // main thread. The subscription is held in the inherited compositeDisposable.
        compositeDisposable.add(
            Completable.fromAction { setSiteCode(index) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error ->
                    SnackbarManager.show(
                        error.localizedMessage ?: "",
                        null
                    )
                })
        )

        // The reload starts once the cache write is scheduled, not when it finishes, and before
        // currentAgent changes.
        loadDashboardSummaries()
        uiStateFlow.update {
            it.copy(currentAgent = newAgent)
        }
    }

    /** Keys the cache to the office at index; run off the main thread. */
    fun setSiteCode(index: Int) {
        // The cache row is built from the office id at that index.
        cacheDao.insert(Cache(SessionManager.bookOfBusinessList[index].id))
    }

    /** Shows the office at index as the current one, with the refreshed office list. */
    fun loadAmsCustomer(index: Int) {
        // getOrNull clears the current agent for an out-of-range index instead of throwing.
        uiStateFlow.update {
            it.copy(
                currentAgent = SessionManager.bookOfBusinessList.getOrNull(index),
                moaList = SessionManager.bookOfBusinessList.map { item -> TitledText(item.title, item.subtitle) }
            )
        }
    }

    /** Reloads the dashboard's counts for the current office. */
    fun loadAmsWorkItems() {
        loadDashboardSummaries()
    }

    /** The SPI notice is acknowledged and not shown again for a day. */
    fun clearSpiWarning() = SetNextSpiWarningAction(this)()

    /**
     * Builds the action with this view model and invokes it at once.
     */
    fun dismissMoaDialog() = ClearSpiWarningAction(this)()

    /** Enters support mode as the user with the given alias. */
    fun setNextSpiMode(alias: String) = SubmitSupportAlias(this)(alias)

    /**
     * Only the full-screen office picker flag is set, and showMOADialog is left unchanged.
     */
    fun promptOfficeSelection() {
        uiStateFlow.update {
            it.copy(showFullScreenMOA = true)
        }
    }
}
