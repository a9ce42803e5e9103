/*
 * Turns payload rows into ProdManagerItem rows appended to resultRows, sorts them newest first
 * with ties broken by customer name, and posts both the full sorted list and an agent-filtered
 * list to the view model before launching updateResultsState. Creator names and the agent filter
 * both read viewModel.agents, so they resolve only against agents already posted; an unloaded list
 * gives Not applicable names and, for a nonzero filter, no rows.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class ResultsListBuilder(
	private val payloadList: List<ProductionManagerTO.PayloadTO.ProductionManagerList>,
	private val resultRows: MutableList<ProdManagerItem>,
	private val viewModel: ProductionManagerViewModel,
	private val filterByAgent: Int
) {

	/**
	 * The customer name decides only when the main comparator reports a tie.
	 */
	class SecondaryNameComparator(mainComparator: Comparator<in ProdManagerItem>) :
		Comparator<ProdManagerItem> {
		private val comparator = mainComparator

		override fun compare(o1: ProdManagerItem, o2: ProdManagerItem): Int {
			val primaryResult = comparator.compare(o1, o2)
			return if (primaryResult == 0) {
				compareValues(o1.customerName, o2.customerName)
			} else {
				primaryResult
			}
		}
	}

	class TimestampComparator : Comparator<ProdManagerItem> {
		override fun compare(o1: ProdManagerItem, o2: ProdManagerItem): Int {
			return compareValues(o1.sortDate, o2.sortDate)
		}
	}

	fun build() {
		var tempRow: ProdManagerItem
		for (pmRow in payloadList) {
			val customerName = NameFormatter.formatPolicyName(pmRow.policyDisplayName ?: "Not applicable")

			val createUserAlias = pmRow.createUserAlias
			val createByInternet =
				createUserAlias != null && createUserAlias.contains("INT")

			val formattedCreateBy = if (createByInternet) {
				null
			} else {
				// Look up the creator's display name among the cached team members
				val formattedName = if (!createUserAlias.isNullOrEmpty()) {
					val cachedTeamMembers = viewModel.agents.value ?: emptyList()
					cachedTeamMembers.find {
						it.alias.contentEquals(createUserAlias)
					}?.name?.replace("\n", " ")
				} else {
					null
				}

				formattedName ?: "Not applicable"
			}
			val product = pmRow.targetShortName ?: "Not applicable"
			val status = pmRow.categoryLongName ?: "Not applicable"
			val createdByAlias = pmRow.createUserAlias ?: "Not applicable"
			val timeStamp = NameFormatter.formatTimestamp(pmRow.createTimestamp)?.replace("/", "-") ?: "Not applicable"
			val createTimestamp = pmRow.createTimestamp
			// A missing timestamp sorts as 0, which is last in the newest-first order; parsing
			// reads only the leading date, so a time part after it is ignored.
			val sortDate = if (createTimestamp != null) {
				SimpleDateFormat("yyyy-MM-dd", Locale.US)
					.parse(createTimestamp)?.time ?: 0L
			} else {
				0L
			}
			// The key continues from resultRows' current size, so with an empty list three payload
			// rows get keys 0, 1 and 2.
			tempRow = ProdManagerItem(
				customerName = customerName,
				createdByInternet = if (createByInternet) pmRow.createUserAlias else null,
				createdByName = formattedCreateBy,
				createdByAlias = createdByAlias,
				productName = product,
				status = status,
				date = timeStamp,
				sortDate = sortDate,
				key = resultRows.size
			)
			resultRows.add(tempRow)
		}

		// Newest first, ties ordered by customer name
		val iterComparator: Comparator<ProdManagerItem> = TimestampComparator().reversed()
		val allResultsSorted = resultRows.sortedWith(SecondaryNameComparator(iterComparator))

		viewModel.sortedResults.postValue(allResultsSorted)

		var filteredResults: List<ProdManagerItem> = allResultsSorted
		// A nonzero filterByAgent indexes the agents list, which includes the default agent at
		// position 2; an index past its end matches nothing, since createdByAlias is never null.
		if (filterByAgent != 0) {
			filteredResults = allResultsSorted.filter { row ->
				row.createdByAlias == viewModel.agents.value?.getOrNull(filterByAgent)?.alias
			}
		}
		viewModel.filteredResults.postValue(filteredResults)

		viewModel.viewModelScope.launch {
			viewModel.updateResultsState()
		}
	}

}
