/*
 * Turns the HTTP response for one opportunity into screen state on an
 * OpportunitiesDetailViewModel. On success the body is cast to OpportunityDetailsTO, its payload
 * is flagged with isQuoteDetails and stored on the view model together with the client id, and
 * uiState is replaced by a copy holding an account card plus two lists of title/subtitle rows,
 * quoteDetails and jalvaZa. Authentication failures, HTTP errors and bodies without a payload
 * become error events sent through ErrorEvents from a coroutine on the view model's scope. Absent
 * values are shown as "Not Applicable" throughout, and money goes through the view model's
 * priceFormat.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunityDetailsTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.NameFormatter
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.TitledText

/**
 * Receives the callbacks of the base listener and writes its results only into the given view
 * model: its payload, clientId, uiState and messageEvent, or an error event.
 */
class OpportunityDetailsResponseListener(val viewModel: OpportunitiesDetailViewModel) : IntuneHttpResponseListener() {

    /**
     * Reports AUTH_NEEDED from a coroutine launched on the view model's scope, so this callback
     * returns without waiting for the send.
     */
    override fun onAuthenticationRequired(response: HttpResponse) {
        viewModel.coroutineScope.launch {
            ErrorEvents.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // The error event is skipped only when the status is 302 and the inherited retryTokenCall
        // is true. For example, a 302 with retryTokenCall true sends nothing, while a 500 always
        // sends NETWORK_ERROR; the base handler runs in both cases.
        if (response.status() != 302 || retryTokenCall == false) {
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(DaslResponseBody.NETWORK_ERROR)
            }
        }
        super.onHttpError(response)
    }

    override fun onHttpResponse(response: HttpResponse) {
        // The cast assumes the body is always an OpportunityDetailsTO and throws
        // ClassCastException otherwise; the error branch below handles only a missing payload.
        val opportunityDetailTO = response.body() as OpportunityDetailsTO
        val payload = opportunityDetailTO.payload

        if (payload != null) {
            payload.apply {
                // This is true only when stage is non-null, non-empty and neither "New" nor
                // "Assigned". For example, null or "" gives false and "Quoted" gives true.
                // isQuoteDetails is set when this or either of the two lob/product pairs below
                // matches.
                val stageIsEitherNullOrNeitherOfNewOrAssigned = stage.orEmpty().isNotEmpty() && stage != "New" && stage != "Assigned"
                val isLifeInsuranceLob = lob == "Life" && product == "Life Insurance"
                val isPrivatePassengerLob = lob == "Auto" && product == "Private Passenger"
                isQuoteDetails = stageIsEitherNullOrNeitherOfNewOrAssigned || isLifeInsuranceLob || isPrivatePassengerLob
            }
            // The payload must be stored before the state update, because every row builder below
            // reads viewModel.payload rather than the local value.
            viewModel.payload = payload

            // Becomes an empty string when there is no account or the account has no client id.
            viewModel.clientId = payload.account?.clientID.orEmpty()

            // Builds the whole new state inside update, so observers see the loading flag cleared
            // in the same emission as the filled rows.
            viewModel.uiState.update { value ->
                value.copy(
                    loading = false,
                    associatedAccount = TitledText().apply {
                        // With no account, or with an account whose address list is null or empty,
                        // the card shows only the fallback title and its subtitle keeps the
                        // TitledText default. Only an account with at least one address gets the
                        // name and an address subtitle.
                        when {
                            viewModel.payload?.account != null -> {
                                when (viewModel.payload?.account?.customerAddresses.isNullOrEmpty()) {
                                    true -> {
                                        title = "No associated account"
                                    }

                                    else -> {
                                        title = when (val name = viewModel.payload?.account?.name) {
                                            null -> "No associated account"
                                            else -> name
                                        }
                                        // The first address becomes the subtitle. The same string,
                                        // empty when the first entry is null, is posted to
                                        // messageEvent, so observers of that event receive the
                                        // address text as well.
                                        subtitle = when (val customerAddress = viewModel.payload?.account?.customerAddresses?.firstOrNull()) {
                                            null -> {
                                                viewModel.messageEvent.postValue("")
                                                ""
                                            }

                                            else -> {
                                                val addressLine1FirstPart = NameFormatter.formatName(customerAddress.addressLines?.firstOrNull())
                                                // The first and second address lines are joined with
                                                // a space. When there is exactly one line, nothing
                                                // is added, so no trailing space appears.
                                                val addressLine1SecondPart = if (customerAddress.addressLines?.size == 1) "" else " ${NameFormatter.formatName(customerAddress.addressLines?.getOrNull(1))}"
                                                val addressLine2 = NameFormatter.formatName(customerAddress.city)
                                                val stateProvince = customerAddress.stateProvince.orEmpty()
                                                // A postal code longer than five characters is split
                                                // after the fifth, so "123456789" becomes "12345 -
                                                // 6789". Codes of five characters or fewer are shown
                                                // unchanged, and a null code becomes "".
                                                val postalCode = when {
                                                    customerAddress.postalCode != null && customerAddress.postalCode!!.length > 5 -> "${customerAddress.postalCode?.substring(0, 5)} - ${customerAddress.postalCode?.substring(5)}"
                                                    else -> customerAddress.postalCode.orEmpty()
                                                }
                                                // For example, lines "1 Main St" and "Apt 2", city
                                                // "Springfield", state "IL" and code "627011234"
                                                // give two lines: the joined street lines, then
                                                // "Springfield, IL 62701 - 1234", with city and
                                                // street passed through NameFormatter.
                                                val subtitle = "${addressLine1FirstPart}${addressLine1SecondPart}\n${addressLine2}, $stateProvince $postalCode"
                                                viewModel.messageEvent.postValue(subtitle)
                                                subtitle
                                            }
                                        }
                                    }
                                }
                            }

                            else -> {
                                title = "No associated account"
                            }
                        }
                    },
                    quoteDetails = mutableListOf<TitledText>().apply {
                        add(TitledText().apply {
                            title = "Total premium"
                            subtitle = when (val payloadTotalPremium = viewModel.payload?.totalPremium) {
                                null -> "Not Applicable"
                                else -> viewModel.priceFormat.format(payloadTotalPremium)
                            }
                        })
                        add(TitledText().apply {
                            title = "Monthly premium"
                            subtitle = when (val payloadMonthlyPremium = viewModel.payload?.monthlyPremium) {
                                null -> "Not Applicable"
                                else -> viewModel.priceFormat.format(payloadMonthlyPremium)
                            }
                        })
                        add(TitledText().apply {
                            title = "Quote provided date"
                            val payloadQuoteProvidedDate = viewModel.payload?.quoteProvidedDate
                            subtitle = when {
                                // A quoteProvidedDate holding the literal "false" is treated as
                                // absent. Otherwise a null from formatDate also falls back to "Not
                                // Applicable".
                                payloadQuoteProvidedDate == "false" -> "Not Applicable"
                                else -> NameFormatter.formatDate(payloadQuoteProvidedDate) ?: "Not Applicable"
                            }
                        })
                        add(TitledText().apply {
                            title = "LOB"
                            subtitle = viewModel.payload?.lob ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Current insurer name"
                            // Here the fallback text itself passes through formatName, unlike the
                            // raw LOB and Product rows.
                            subtitle = NameFormatter.formatName(viewModel.payload?.currentInsurerName ?: "Not Applicable")
                        })
                        add(TitledText().apply {
                            title = "Current premium"
                            subtitle = when (val payloadCurrentPremium = viewModel.payload?.currentPremium) {
                                null -> "Not Applicable"
                                else -> viewModel.priceFormat.format(payloadCurrentPremium)
                            }
                        })
                        add(TitledText().apply {
                            title = "X-Date"
                            subtitle = NameFormatter.formatDate(viewModel.payload?.xDate) ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Donation amount"
                            subtitle = when (val donationAmount = viewModel.payload?.donationAmount) {
                                null -> "Not Applicable"
                                else -> viewModel.priceFormat.format(donationAmount)
                            }
                        })
                        add(TitledText().apply {
                            title = "Product"
                            subtitle = viewModel.payload?.product ?: "Not Applicable"
                        })
                        // The lob value is matched exactly and case-sensitively against these five
                        // strings.
                        when (viewModel.payload?.lob) {
                            "Auto" -> {
                                add(
                                    TitledText().apply {
                                        title = "Company"
                                        subtitle = viewModel.payload?.company ?: "Not Applicable"
                                    }
                                )
                                add(
                                    TitledText().apply {
                                        title = "Number of vehicles"
                                        // The elvis mixes a number with a string, so toString
                                        // shows either the count as digits or the fallback text.
                                        subtitle = (viewModel.payload?.numberOfVehicles ?: "Not Applicable").toString()
                                    }
                                )
                            }

                            "Bank" -> {
                                add(
                                    TitledText().apply {
                                        title = "Investment amount"
                                        subtitle = when (val investmentAmount = viewModel.payload?.investmentAmount) {
                                            null -> "Not Applicable"
                                            else -> viewModel.priceFormat.format(investmentAmount)
                                        }
                                    }
                                )
                                add(
                                    TitledText().apply {
                                        title = "Finance charge"
                                        subtitle = when (val payloadFinanceCharge = viewModel.payload?.financeCharge) {
                                            null -> "Not Applicable"
                                            else -> viewModel.priceFormat.format(payloadFinanceCharge)
                                        }
                                    }
                                )
                            }

                            "Fire" -> {
                                add(
                                    TitledText().apply {
                                        title = "Number of units"
                                        subtitle = (viewModel.payload?.numberOfUnits ?: "Not Applicable").toString()
                                    }
                                )
                                add(
                                    TitledText().apply {
                                        title = "Construction type"
                                        subtitle = viewModel.payload?.constructionType ?: "Not Applicable"
                                    }
                                )
                            }

                            "Life" -> {
                                add(
                                    TitledText().apply {
                                        title = "Policy type"
                                        subtitle = viewModel.payload?.policyType ?: "Not Applicable"
                                    }
                                )
                            }

                            "Investments" -> {
                                add(
                                    TitledText().apply {
                                        title = "Investment amount"
                                        subtitle = when (val payloadInvestmentAmount = viewModel.payload?.investmentAmount) {
                                            null -> "Not Applicable"
                                            else -> viewModel.priceFormat.format(payloadInvestmentAmount)
                                        }
                                    }
                                )
                                add(
                                    TitledText().apply {
                                        title = "Policy type"
                                        subtitle = viewModel.payload?.policyType ?: "Not Applicable"
                                    }
                                )
                            }
                        }
                    },
                    jalvaZa = mutableListOf<TitledText>().apply {
                        add(TitledText().apply {
                            title = "Line of business"
                            subtitle = NameFormatter.formatName(viewModel.payload?.lob ?: "Not Applicable")
                        })
                        add(TitledText().apply {
                            title = "Product"
                            subtitle = viewModel.payload?.product ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Total contacts made"
                            // The "Total contacts made" row is filled from totalCallsMade.
                            subtitle = (viewModel.payload?.totalCallsMade ?: "Not Applicable").toString()
                        })
                        add(TitledText().apply {
                            title = "Assigned to"
                            // A null or empty assignee name shows "My Office" instead of "Not
                            // Applicable".
                            subtitle = if (viewModel.payload?.assignedTo?.name.isNullOrEmpty()) "My Office" else NameFormatter.formatName(viewModel.payload?.assignedTo?.name)
                        })
                        add(TitledText().apply {
                            title = "Office assigned"
                            // The office name must split on commas into exactly three parts. Only
                            // the first part is formatted, and the other two keep their own
                            // spacing: "Springfield, IL, 62701" becomes the formatted
                            // "Springfield" followed by ", IL, 62701". A null name becomes "",
                            // which splits into one part, so it shows "Not Applicable", as do two
                            // or four parts.
                            subtitle = when {
                                viewModel.payload?.office?.name.orEmpty().split(',').size == 3 ->
                                    "${NameFormatter.formatName(viewModel.payload?.office?.name.orEmpty().split(',')[0])},${viewModel.payload?.office?.name.orEmpty().split(',')[1]},${viewModel.payload?.office?.name.orEmpty().split(',')[2]}"
                                else -> "Not Applicable"
                            }
                        })
                        add(TitledText().apply {
                            title = "Opportunity originator"
                            subtitle = viewModel.payload?.opportunityOriginator ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Marketing source"
                            subtitle = viewModel.payload?.marketingSource ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Marketing sub-source"
                            subtitle = viewModel.payload?.marketingSubSource ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Status"
                            subtitle = viewModel.payload?.status ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Probability"
                            // The probability value gets a percent sign, so 75 becomes "75%".
                            subtitle = viewModel.payload?.probability?.let { "${it}%" } ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Closed date"
                            // formatDate is also called for a null closeDate, and its null result
                            // is what selects the fallback text.
                            subtitle = NameFormatter.formatDate(viewModel.payload?.closeDate) ?: "Not Applicable"
                        })
                        add(TitledText().apply {
                            title = "Created by"
                            subtitle = NameFormatter.formatName(viewModel.payload?.createdBy?.name ?: "Not Applicable")
                        })
                        add(TitledText().apply {
                            title = "Modified by"
                            subtitle = NameFormatter.formatName(viewModel.payload?.lastModifiedBy?.name ?: "Not Applicable")
                        })
                    }
                )
            }
        } else {
            // Without a payload, uiState and the stored payload are left as they were, and only
            // the body's first error is sent as an event.
            viewModel.coroutineScope.launch {
                ErrorEvents.sendError(opportunityDetailTO.firstError())
            }
        }
    }
}
