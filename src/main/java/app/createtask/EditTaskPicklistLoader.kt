/*
 * Turns each picklist payload from the session manager's taskPicklist flow into label lists and a
 * subcategory map on an EditTaskViewModel. load suspends while a PicklistCollector receives the
 * emissions. For each non-null payload, the collector replaces selectedPayload and assigns four
 * new label lists to view-model holders. It then writes subCatMap to uiState and afterwards clears
 * taskLoading there.
 */
package app.createtask

import com.quarebex.elbevex.network.amssalesforce.LabelValue
import com.quarebex.elbevex.network.amssalesforce.PickListValue
import com.quarebex.elbevex.network.amssalesforce.PicklistType
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.snapshots.SnapshotStateList

class EditTaskPicklistLoader(
    private val viewModel: EditTaskViewModel
) {

    // Entry point
    suspend fun load() {
        // Suspends for as long as the cached picklist keeps emitting.
        viewModel.sessionManager.taskPicklist
            .collect(PicklistCollector(viewModel))
    }

    // FlowCollector
    class PicklistCollector(
        private val viewModel: EditTaskViewModel
    ) : FlowCollector<PickListTO.PayloadTO?> {

        override suspend fun emit(value: PickListTO.PayloadTO?) {
            // A null payload leaves every value set by an earlier emission in place.
            if (value == null) return

            val payload = value
            viewModel.selectedPayload = payload

            // New lists are built on each emission, so labels never pile up across emissions; a
            // second payload with two statuses yields a two-element list, not four.
            val statusList = SnapshotStateList<String>()
            val priorityList = SnapshotStateList<String>()
            val categoryList = SnapshotStateList<String>()
            val businessList = SnapshotStateList<String>()

            fun addLabels(
                picklist: PicklistType?,
                target: SnapshotStateList<String>
            ) {
                picklist
                    ?.picklistValues
                    ?.forEach {
                        // A value with a null label still adds an empty string, so each list's
                        // size equals its number of picklist values.
                        target.add(it.label.orEmpty())
                    }
            }

            // Fill UI lists
            addLabels(payload.priority, priorityList)
            addLabels(payload.status, statusList)
            addLabels(payload.taskCategory, categoryList)
            addLabels(payload.lineOfBusiness, businessList)

            // Notify UI
            viewModel.toastMessage.value = statusList
            viewModel.dialogMessage.value = priorityList
            viewModel.snackbarMessage.value = businessList
            viewModel.navigationEvent.value = categoryList

            // Subcategory map: subcategory label -> labels of its dependent values
            val subCatMap = LinkedHashMap<String, List<String>>()
            val taskSubCategory = payload.taskSubCategory
            if (taskSubCategory != null) {
                taskSubCategory.picklistValues.orEmpty().forEach { subCategory: PickListValue ->
                    val dependentLabels = ArrayList<String>()
                    subCategory.dependentPicklistValues?.forEach { dependent: LabelValue ->
                        dependentLabels.add(dependent.label.orEmpty())
                    }
                    // Subcategories without dependent values are skipped. With duplicate labels,
                    // such as two null labels that both become the empty string, the later entry's
                    // list wins, and LinkedHashMap keeps the first key's position.
                    if (dependentLabels.isNotEmpty()) {
                        subCatMap[subCategory.label.orEmpty()] = dependentLabels
                    }
                }
            }

            // Update UI state
            val test = viewModel.uiState
            // compareAndSet retries when another writer changed uiState between the read and the
            // write, so that writer's fields are kept.
            while (true) {
                val current = test.value
                val updated = current.copy(
                    subCatMap = subCatMap
                )
                if (test.compareAndSet(current, updated)) break
            }

            // taskLoading becomes false only after subCatMap is stored, in a second retried
            // update.
            while (true) {
                val current = test.value
                val updated = current.copy(
                    taskLoading = false
                )
                if (test.compareAndSet(current, updated)) break
            }
        }
    }
}
