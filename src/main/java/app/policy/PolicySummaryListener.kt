/*
 * Turns a policy-summary HTTP response into grouped rows for PolicyListViewModel and reports
 * failures through DaslErrorViewModel.ErrorSender. A successful response is walked once per
 * policy. Auto and fire policies give one row per qualifying risk. Fire umbrella, SFPP, bank,
 * life, health and investment policies give one row per qualifying agreement. The row lists are
 * then put into a map, which is written to uiState together with loading = false. HTTP errors and
 * authentication failures only send an error code; they do not touch uiState.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.policies.PolicySummaryTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import app.viewmodel.DaslErrorViewModel
import http.HttpResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.policy.PolicyListViewModel.PolicyList
import app.policy.PolicyListViewModel.PolicySummaryItem
import java.util.Optional

class PolicySummaryListener(private val viewModel: PolicyListViewModel) : IntuneHttpResponseListener() {
  override fun onHttpResponse(response: HttpResponse) {
    val responseBody = response.requireBody<PolicySummaryTO>()
    val payload = responseBody.payload

    // A body without a payload sends its first error and returns, so no sections are built and
    // uiState is not updated.
    if (payload == null) {
      // The send runs in viewModelScope, so it is cancelled if the view model is cleared before it
      // finishes.
      viewModel.viewModelScope.launch {
        DaslErrorViewModel.ErrorSender.sendError(responseBody.firstError())
      }
      return
    }

    // A payload without policies ends the loading; the screen shows its empty message
    if (payload.policySummaryList.isNullOrEmpty()) {
      viewModel.uiState.update { it.copy(loading = false) }
      return
    }

    // Already known to be non-empty here; orEmpty only gives a non-null list type.
    val policyList = payload.policySummaryList.orEmpty()

    // Each list stays null until its first item arrives, so a category with no rows is left out of
    // the sections built below rather than shown empty.
    var autoPolicies: MutableList<PolicySummaryItem>? = null
    var firePolicies: MutableList<PolicySummaryItem>? = null
    var lifePolicies: MutableList<PolicySummaryItem>? = null
    var healthPolicies: MutableList<PolicySummaryItem>? = null
    var SFPPolicies: MutableList<PolicySummaryItem>? = null
    var bankPolicies: MutableList<PolicySummaryItem>? = null
    var investmentsPolicies: MutableList<PolicySummaryItem>? = null

    for (policy in policyList) {
      // Only the indices of riskDescriptionText drive this loop; riskStatusText and carNumber are
      // read at the same index and fall back when shorter or null.
      for (i in policy.riskDescriptionText.orEmpty().indices) {
        // With a single risk the bare agreement number is shown, otherwise the car number is appended
        val singleRisk = (policy.riskDescriptionText?.size ?: 0) < 2
        val riskStatus = policy.riskStatusText?.getOrNull(i)
        // A risk with no status is skipped, and so is one whose status contains "Term" or "Prop"
        // as a case-sensitive substring.
        if (riskStatus != null
          && !riskStatus.contains("Term")
          && !riskStatus.contains("Prop")
        ) {
          // Only product lines "A" and "F" produce per-risk rows; every other code is handled once
          // per agreement after this loop.
          when (policy.productLineCode) {
            "A" -> {
              // Example: agreement "123" with two risks and carNumber ["1", "2"] gives "123-1" and
              // "123-2"; a null carNumber gives "123-0" for both.
              val agreementNumber = if (singleRisk) {
                policy.agreementDisplayNumber ?: ""
              } else {
                "${policy.agreementDisplayNumber}-${policy.carNumber?.getOrNull(i) ?: "0"}"
              }
              val item = PolicySummaryItem(
                agreementNumber,
                policy.riskDescriptionText?.get(i) ?: "",
                policy.productDescriptionText ?: "",
                "Status: ${policy.agreementStatusText}",
                policy.carNumber?.getOrNull(i) ?: "0",
                policy.agreementAccessKey,
                !singleRisk,
                policy.productLineCode.orEmpty()
              )
              if (autoPolicies != null) {
                autoPolicies.add(item)
              } else {
                autoPolicies = mutableListOf(item)
              }
            }
            "F" -> {
              val agreementNumber = if (singleRisk) {
                policy.agreementDisplayNumber ?: ""
              } else {
                "${policy.agreementDisplayNumber}-${policy.carNumber?.getOrNull(i) ?: "0"}"
              }
              // The product description picks the row layout: the listed commercial products show
              // the product text in both text fields and pass false as the seventh argument
              // whatever the risk count.
              val item = when (policy.productDescriptionText) {
                "WORKERS COMPENSATION POLICY",
                "COMMERCIAL LIABILITY UMBRELLA POLICY",
                "INLAND MARINE POLICY",
                "NOTARY E&O LIAB",
                "SURETY BOND",
                "FIDELITY BOND" -> {
                  PolicySummaryItem(
                    agreementNumber,
                    policy.productDescriptionText.orEmpty(),
                    policy.productDescriptionText.orEmpty(),
                    "Status: ${policy.agreementStatusText}",
                    policy.carNumber?.getOrNull(i) ?: "0",
                    policy.agreementAccessKey,
                    false,
                    policy.productLineCode.orEmpty()
                  )
                }
                "PERSONAL LIABILITY UMBRELLA POLICY",
                "PERSONAL ARTICLES POLICY" -> {
                  // These personal products also show the product text twice, but keep !singleRisk
                  // as the seventh argument.
                  PolicySummaryItem(
                    agreementNumber,
                    policy.productDescriptionText.orEmpty(),
                    policy.productDescriptionText.orEmpty(),
                    "Status: ${policy.agreementStatusText}",
                    policy.carNumber?.getOrNull(i) ?: "0",
                    policy.agreementAccessKey,
                    !singleRisk,
                    policy.productLineCode.orEmpty()
                  )
                }
                else -> {
                  // Any other fire product uses the risk description at this index, like an auto
                  // row.
                  PolicySummaryItem(
                    agreementNumber,
                    policy.riskDescriptionText?.getOrNull(i) ?: "",
                    policy.productDescriptionText ?: "",
                    "Status: ${policy.agreementStatusText}",
                    policy.carNumber?.getOrNull(i) ?: "0",
                    policy.agreementAccessKey,
                    !singleRisk,
                    policy.productLineCode.orEmpty()
                  )
                }
              }
              if (firePolicies != null) {
                firePolicies.add(item)
              } else {
                firePolicies = mutableListOf(item)
              }
            }
          }
        }
      }
      // This second pass yields at most one row per policy, filtered on the agreement status
      // instead of the per-risk status.
      val agreementStatus = policy.agreementStatusText
      if (agreementStatus != null && !agreementStatus.contains("Term") && !agreementStatus.contains("Prop")) {
        when (policy.productLineCode) {
          "F" -> {
            // The match is exact. A fire policy with this description can therefore add rows in
            // the risk loop above and one more row here.
            if (policy.productDescriptionText.orEmpty().contentEquals("PERSONAL LIABILITY UMBRELLA POLICY")) {
              val item = PolicySummaryItem(
                policy.agreementDisplayNumber ?: "",
                policy.productDescriptionText.orEmpty(),
                policy.productDescriptionText.orEmpty(),
                "Status: ${policy.agreementStatusText}",
                "0",
                policy.agreementAccessKey,
                false,
                policy.productLineCode.orEmpty()
              )
              if (firePolicies != null) {
                firePolicies.add(item)
              } else {
                firePolicies = mutableListOf(item)
              }
            }
          }
          "S" -> {
            // SFPP rows leave the second text field empty and use "0" where other rows put a car
            // number.
            val item = PolicySummaryItem(
              policy.agreementDisplayNumber ?: "",
              "",
              policy.productDescriptionText ?: "",
              "Status: ${policy.agreementStatusText}",
              "0",
              policy.agreementAccessKey,
              false,
              policy.productLineCode.orEmpty()
            )
            if (SFPPolicies != null) {
              SFPPolicies.add(item)
            } else {
              SFPPolicies = mutableListOf(item)
            }
          }
          "B" -> {
            // Bank rows show the agreement party name in place of a risk description.
            val item = PolicySummaryItem(
              policy.agreementDisplayNumber ?: "",
              policy.agreementDisplayPartyName ?: "",
              policy.productDescriptionText ?: "",
              "Status: ${policy.agreementStatusText}",
              "0",
              policy.agreementAccessKey,
              false,
              policy.productLineCode.orEmpty()
            )
            if (bankPolicies != null) {
              bankPolicies.add(item)
            } else {
              bankPolicies = mutableListOf(item)
            }
          }
          "L" -> {
            // Life rows read only the first risk description and first car number, even when a
            // policy has several risks.
            val item = PolicySummaryItem(
              policy.agreementDisplayNumber ?: "",
              policy.riskDescriptionText?.getOrNull(0) ?: "",
              policy.productDescriptionText ?: "",
              "Status: ${policy.agreementStatusText}",
              policy.carNumber?.getOrNull(0) ?: "0",
              policy.agreementAccessKey,
              false,
              policy.productLineCode.orEmpty()
            )
            if (lifePolicies != null) {
              lifePolicies.add(item)
            } else {
              lifePolicies = mutableListOf(item)
            }
          }
          "H" -> {
            // Health rows follow the same single-risk layout as life rows.
            val item = PolicySummaryItem(
              policy.agreementDisplayNumber ?: "",
              policy.riskDescriptionText?.getOrNull(0) ?: "",
              policy.productDescriptionText ?: "",
              "Status: ${policy.agreementStatusText}",
              policy.carNumber?.getOrNull(0) ?: "0",
              policy.agreementAccessKey,
              false,
              policy.productLineCode.orEmpty()
            )
            if (healthPolicies != null) {
              healthPolicies.add(item)
            } else {
              healthPolicies = mutableListOf(item)
            }
          }
          "M" -> {
            // Investment rows show the party name and, unlike every other row, pass an empty
            // status string.
            val item = PolicySummaryItem(
              policy.agreementDisplayNumber ?: "",
              policy.agreementDisplayPartyName ?: "",
              policy.productDescriptionText ?: "",
              "",
              "0",
              policy.agreementAccessKey,
              false,
              policy.productLineCode.orEmpty()
            )
            if (investmentsPolicies != null) {
              investmentsPolicies.add(item)
            } else {
              investmentsPolicies = mutableListOf(item)
            }
          }
        }
      }
    }
    // Sections are added in the fixed order Auto, Fire, Life, Health, SFPP, and only for lists
    // that received at least one row.
    val insurancePolicies = arrayListOf<PolicyList>().apply {
      autoPolicies?.let {
        add(PolicyList("Auto", it))
      }
      firePolicies?.let {
        add(PolicyList("Fire", it))
      }
      lifePolicies?.let {
        add(PolicyList("Life", it))
      }
      healthPolicies?.let {
        add(PolicyList("Health", it))
      }
      SFPPolicies?.let {
        add(PolicyList("SFPP", it))
      }
    }
    // LinkedHashMap keeps insertion order, so entries follow the order the setters below are run:
    // bank, then insurance, then investments.
    val policiesMap = LinkedHashMap<String, List<PolicyList>>()
    Optional.ofNullable(bankPolicies).ifPresent(FunctionConsumerOne(BankSectionSetter(policiesMap)))
    // insurancePolicies comes from apply and is never null, so this setter runs even when the list
    // is empty; the bank and investment setters run only when their lists exist.
    Optional.ofNullable(insurancePolicies).ifPresent(FunctionConsumerTwo(InsuranceSectionSetter(policiesMap)))
    Optional.ofNullable(investmentsPolicies).ifPresent(FunctionConsumerThree(InvestmentsSectionSetter(policiesMap)))
    // The early return for a missing payload leaves loading unchanged.
    viewModel.uiState.update { it.copy(mapOfPolicies = policiesMap, loading = false) }
  }

  override fun onHttpError(response: HttpResponse) {
    // No error is sent when the status is 302 and retryTokenCall is set. Example: a 500 always
    // sends NETWORK_ERROR. Either way the base handler runs afterwards.
    if (response.status() != 302 || !retryTokenCall) {
      viewModel.viewModelScope.launch {
        DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.NETWORK_ERROR)
      }
    }
    super.onHttpError(response)
  }

  override fun onAuthenticationRequired(response: HttpResponse) {
    // Only AUTH_NEEDED is sent here; uiState, including loading, is left unchanged, and the base
    // implementation is not called.
    viewModel.viewModelScope.launch {
      DaslErrorViewModel.ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
    }
  }
}
