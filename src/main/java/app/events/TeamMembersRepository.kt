/*
 * Loads the office team list into the local cache and turns cached team data into a list for
 * Compose screens. refreshTeamMembers sends a token-authenticated request and writes any payload
 * on the IO dispatcher under the office code read at that moment. Authentication and token renewal
 * failures are ignored there. teamMembers wraps the cached query in a Flow whose collector maps
 * every emitted payload into a fresh SnapshotStateList of ComposeAgent, starting an image load for
 * each person on the way. cachedTeamMembers exposes the same query unmapped.
 */
package app.events

import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import coil.imageLoader
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.quarebex.elbevex.data.SessionManager.Companion.ComposeAgent
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.officeLocation
import http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamMembersRepository(
    private val database: AppDatabase,
    private val intuneManager: IntuneVolleyHttpManager,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val sharedPrefHelper: SharedPrefHelper,
    private val application: Application,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Like cachedTeamMembers, this is bound to the office code current at construction.
     */
    val teamMembers: Flow<SnapshotStateList<ComposeAgent>> = database.cacheDao().run {
        TeamMembersFlow(getTeamMembers(officeLocation(sharedPrefHelper.officeLocation).code), this@TeamMembersRepository)
    }

    val cachedTeamMembers = database.cacheDao().getTeamMembers(officeLocation(sharedPrefHelper.officeLocation).code)

    fun refreshTeamMembers() {
        intuneManager.makeRequestWToken(
            request = salesforceRequestFactory.getTeamMembers(),
            listener = object : IntuneHttpResponseListener() {
                override fun onHttpResponse(response: HttpResponse) {
                    (response.responseBody as? TeamMembersTO)?.payload?.apply {
                        // A body that is not a TeamMembersTO, or one with no payload, writes
                        // nothing and reports nothing.
                        coroutineScope.launch {
                            withContext(Dispatchers.IO) {
                                database.cacheDao()
                                    .updateTeamMembers(
                                        this@apply,
                                        officeLocation(sharedPrefHelper.officeLocation).code
                                    )
                            }
                        }
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    if (response.status() == 302) {
                        retryTokenCall
                    }
                    // Every HTTP error, 302 included, still goes through the base listener's
                    // handling.
                    super.onHttpError(response)
                }

                // Authentication prompts here and token renewal failures below are ignored.
                override fun onAuthenticationRequired(response: HttpResponse) {}
            },
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/agentOfficeTeam.json",
            onTokenRenewalError = {}
        )
    }

    private class TeamMembersFlow(
        private val upstream: Flow<TeamMembersTO.PayloadTO?>,
        private val repository: TeamMembersRepository
    ) : Flow<SnapshotStateList<ComposeAgent>> {
        /**
         * Each collection starts a new collection of the upstream cache query, so every collector
         * gets its own mapping.
         */
        override suspend fun collect(collector: FlowCollector<SnapshotStateList<ComposeAgent>>) {
            upstream.collect(TeamMembersMapCollector(collector, repository))
        }
    }

    private class TeamMembersMapCollector<T>(
        private val downstream: FlowCollector<SnapshotStateList<ComposeAgent>>,
        private val repository: TeamMembersRepository
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is unchecked; the only construction passes upstream's payload values, and a
            // null payload maps to an empty list.
            val teamMembers = value as TeamMembersTO.PayloadTO?
            val applicationContext = repository.application.applicationContext
            val teamMemberList = SnapshotStateList<ComposeAgent>()
            teamMembers?.agentOfficeMembers?.forEach {
                if (it.role != "Office") {
                    // Each person's 80 by 80 picture request with a 100 ms crossfade is enqueued
                    // on the application's image loader right away, and the same request object is
                    // kept in the agent.
                    val image = ImageRequest.Builder(applicationContext)
                        .data(it.profilePicture)
                        .size(80, 80)
                        .transitionFactory(CrossfadeTransition.Factory(100))
                        .build()
                    applicationContext.imageLoader.enqueue(image)
                    // The name puts firstName and, on the next line, the part of lastName before
                    // the first comma: "Ana" and "Ruiz, Jr." give "Ana\nRuiz".
                    val newComposeAgent = ComposeAgent(
                        profilePicture = it.profilePicture,
                        id = it.id.orEmpty(),
                        associateId = it.associateId.orEmpty(),
                        name = "${it.firstName}\n${it.lastName?.split(",")?.get(0)}",
                        alias = it.alias.orEmpty(),
                        image = image
                    )
                    // A member equal to one already in the list is not added again.
                    if (!teamMemberList.contains(newComposeAgent)) {
                        teamMemberList.add(newComposeAgent)
                    }
                } else {
                    // Adds My Office to the top of the list.
                    val newComposeAgent = ComposeAgent(
                        profilePicture = it.profilePicture,
                        id = it.id.orEmpty(),
                        associateId = it.associateId.orEmpty(),
                        name = "My\nOffice",
                        alias = it.alias.orEmpty()
                    )
                    // Office entries are not checked for duplicates and carry no image; with
                    // several, the last one read ends up first.
                    teamMemberList.add(0, newComposeAgent)
                }
            }
            // Drops the Internet entry when it sits at the third position.
            if (teamMemberList.getOrNull(2)?.id == "Internet") {
                // getOrNull keeps lists shorter than three from throwing, and an Internet entry at
                // any other index is kept.
                teamMemberList.removeAt(2)
            }
            // Every upstream value produces and emits a separate list object.
            downstream.emit(teamMemberList)
        }
    }
}
