/*
 * Runs on each policy summary response. The policies list is emptied, then rebuilt from the risk
 * arrays of auto contracts. All arrays are read with one index i, so descriptions, statuses and
 * car numbers must line up by position.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amsproducts.policies.PolicySummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import http.HttpResponse
import idcards.ui.IdCard

/**
 * Builds one [IdCard] per active vehicle of each auto policy in the policy summary response
 * and replaces [SendIdCardViewModel]'s card list with them.
 */
internal class PolicyCardsListener(
    private val viewModel: SendIdCardViewModel,
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        val listA: MutableList<IdCard> = ArrayList()
        // Cleared before parsing, so a response with no eligible risks leaves the list empty
        // rather than holding earlier cards.
        viewModel.policies.clear()

        val policySummary = response.responseBody as PolicySummaryTO
        val contracts = policySummary.payload?.policySummaryList.orEmpty()

        for (contract in contracts) {
            if (contract.productLineCode != "A") continue

            val descriptions = contract.riskDescriptionText.orEmpty()
            for (i in descriptions.indices) {
                // True when the contract has fewer than two risk descriptions; such a card keeps
                // the plain display number.
                val singleCard = contract.riskDescriptionText == null ||
                    contract.riskDescriptionText!!.size < 2
                val cardStatus = contract.riskStatusText
                // Terminated and proposed risks get no card
                if (cardStatus?.getOrNull(i) == null || cardStatus[i].contains("Term")

                    || cardStatus[i].contains("Prop")) continue

                val carDescription = contract.riskDescriptionText?.getOrNull(i) ?: ""
                val cardAgrNum = contract.agreementAccessKey ?: ""
                val carGndNum = contract.carNumber?.getOrNull(i) ?: "0"
                // For example, display number "P100" with car number "2" gives "P100-2" on a
                // multi-risk contract, and "P100" alone on a single-risk one.
                val agreementAccessKey: String = if (singleCard) {
                    contract.agreementDisplayNumber ?: ""
                } else {
                    "${contract.agreementDisplayNumber}-$carGndNum"
                }

                listA.add(
                    IdCard(
                        carDescription,
                        cardAgrNum,
                        carGndNum,
                        mutableStateOf(true),
                        R.drawable.id_card_defult,
                        agreementAccessKey,
                        IdCard.Status.NOT_UPLOADED,
                    )
                )
            }
        }

        if (listA.isNotEmpty()) {
            viewModel.policies.addAll(listA)
        }
    }
}
