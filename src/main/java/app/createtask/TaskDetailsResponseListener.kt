/*
 * Turns a task-details HTTP response into updates of the TaskViewModel's uiState flow. When the
 * body carries a payload, the payload is stored on the view model first. Then ownership and
 * summary fields, the account name with a formatted address, and a fixed list of titled detail
 * rows are written through successive state.update calls. A body with no payload has its first
 * error emitted through DaslErrorViewModel on the view model's coroutine scope. HTTP errors and
 * authentication failures emit a network or auth error instead, and each path clears
 * isLoadingProgress except an HTTP_ERROR_CODE status while retryTokenCall is true.
 */
package app.createtask

import app.model.TitledText
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TaskDetailsResponseListener (private val viewModel: TaskViewModel) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        // The safe cast leaves error and payload null for a body of any other type, so nothing is
        // emitted and only the loading flag is cleared at the end.
        val error = response.responseBody as? TaskDetailsTO
        val payload = error?.payload
        val state = viewModel.uiState

        if (payload != null) {
            // This must happen before the detail list is built, because those rows read
            // viewModel.taskPayload rather than the local payload.
            viewModel.taskPayload = payload

            // Update UI state with task details
            state.update {
                it.copy(
                    isTaskOwner = payload.taskOwnerAssociateId == viewModel.sharedPrefHelper?.let { NameFormatter.currentUser(it).associateId },
                    taskOwner = payload.office?.split(",")?.get(0) ?: "Not applicable",
                    comments = payload.description.orEmpty(),
                    subjectOfTask = payload.subject.orEmpty(),
                    status = payload.status.orEmpty()
                )
            }

            // If there are customer addresses
            if (payload.account?.customerAddresses.isNullOrEmpty().not()) {
                // Only the first customer address is used; the result takes the form "line1
                // line2,\ncity, state zip".
                val address = payload.account?.customerAddresses?.get(0)
                val constructedAddressString = if (address != null) {
                    val addressLine1 = NameFormatter.formatName(address.addressLines?.getOrNull(0))
                    // The second line is added whenever the list does not have exactly one entry.
                    // That includes a null or empty list, where formatName receives null.
                    val postFix = if (address.addressLines?.size == 1) "" else " " + NameFormatter.formatName(address.addressLines?.getOrNull(1))
                    val city = NameFormatter.formatName(address.city)
                    val stateProvince = address.stateProvince.orEmpty()
                    val rawZip = address.postalCode
                    // Codes longer than five characters are split after the fifth, so "123456789"
                    // becomes "12345 - 6789". Shorter codes pass through unchanged, and null
                    // becomes empty.
                    val zipCode = if (rawZip != null && rawZip.length > 5) {
                        val first5 = rawZip.substring(0,5)
                        val remainder = rawZip.substring(5)
                        "$first5 - $remainder"
                    } else {
                        rawZip.orEmpty()
                    }
                    "$addressLine1$postFix,\n$city, $stateProvince $zipCode"
                } else {
                    ""
                }
                // The account name still falls back to "No associated account" if it is null here.
                state.update {
                    it.copy(
                        nameOfAssociatedAccount = payload.account?.name ?: "No associated account",
                        associatedAddress = constructedAddressString
                    )
                }
            } else {
                // Only the name is set, so associatedAddress keeps whatever value the previous
                // state held.
                state.update {
                    it.copy(
                        nameOfAssociatedAccount = "No associated account"
                    )
                }
            }

            // Build a list of action items for display
            state.update {
                it.copy(
                    taskDetails = ArrayList<TitledText>().apply {
                        add(
                            TitledText().apply {
                                title = "Assigned to"
                                // The fallback goes through formatName as well, so how it is
                                // displayed depends on that formatter.
                                subtitle = NameFormatter.formatName(viewModel.taskPayload?.assignedTo?.name ?: "Not Applicable")
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Task type"
                                subtitle = viewModel.taskPayload?.taskType ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Priority"
                                subtitle = viewModel.taskPayload?.priority ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Related to"
                                subtitle = NameFormatter.formatName(viewModel.taskPayload?.relatedTo ?: "Not applicable")
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "LOB"
                                subtitle = viewModel.taskPayload?.lineOfBusiness ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Policy number"
                                subtitle = viewModel.taskPayload?.policyNumber ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Product description"
                                subtitle = viewModel.taskPayload?.productDescription ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Due date"
                                // formatDate may return null, for example when activityDate is
                                // null, and then the row shows "Not applicable".
                                subtitle = NameFormatter.formatDate(viewModel.taskPayload?.activityDate) ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Task category"
                                subtitle = viewModel.taskPayload?.taskCategory ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Task subcategory"
                                subtitle = viewModel.taskPayload?.taskSubcategory ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Pivot"
                                // The nullable flag maps to three texts, with null distinct from
                                // false.
                                subtitle = when (viewModel.taskPayload?.pivot) {
                                    null -> "Not applicable"
                                    true -> "Yes"
                                    false -> "No"
                                }
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Task originator"
                                subtitle = viewModel.taskPayload?.source ?: "Not applicable"
                            }

                        )
                        add(
                            TitledText().apply {
                                title = "Journey name"
                                subtitle = viewModel.taskPayload?.journeyName ?: "Not applicable"
                            }
                        )
                        add(
                            TitledText().apply {
                                title = "Created by"
                                subtitle = viewModel.taskPayload?.createdBy ?: "Not applicable"
                            }
                        )
                    }
                )
            }
        } else error?.firstError()?.let {
            // This branch runs only when there is no payload; the emit is launched on the view
            // model's scope, so this callback does not wait for it.
            viewModel.coroutineScope.launch { DaslErrorViewModel.emitError(it) }
        }
        // This runs after either branch, so loading ends even when the body holds neither a
        // payload nor an error.
        state.update { it.copy(isLoadingProgress = false) }
    }

    override fun onHttpError(response: HttpResponse) {
        when(response.status()) {
            HTTP_ERROR_CODE -> {
                // With this status and retryTokenCall set, no error is emitted and
                // isLoadingProgress is left unchanged.
                if (retryTokenCall.not()) {
                    viewModel.coroutineScope.launch { DaslErrorViewModel.emitError(DaslResponseBody.NETWORK_ERROR) }
                    viewModel.uiState.update { it.copy(isLoadingProgress = false) }
                }
            }
            else -> {
                viewModel.coroutineScope.launch { DaslErrorViewModel.emitError(DaslResponseBody.NETWORK_ERROR) }
                viewModel.uiState.update { it.copy(isLoadingProgress = false) }
            }
        }
        // The superclass handler runs after the local handling on every status.
        super.onHttpError(response)
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        // Unlike onHttpError, this method does not call the superclass handler; it only emits
        // AUTH_NEEDED and stops loading.
        viewModel.coroutineScope.launch { DaslErrorViewModel.emitError(DaslResponseBody.AUTH_NEEDED) }
        viewModel.uiState.update { it.copy(isLoadingProgress = false) }
    }
}
