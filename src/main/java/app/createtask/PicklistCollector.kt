/*
 * Turns each task picklist payload from agentSource into the view model's dropdown options: label
 * lists for status, priority, line of business and category, plus a map from parent labels to
 * their dependent sub-category labels, after which loading is cleared. A null payload sets loading
 * to true and calls updateTaskPicklist. collect() suspends for as long as taskPicklist keeps
 * emitting.
 */
package app.createtask

import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.snapshots.SnapshotStateList

class PicklistCollector(
    private val viewModel: CreateTaskViewModel,
) {

    class PicklistEmitter(private val viewModel: CreateTaskViewModel) : FlowCollector<PickListTO.PayloadTO?> {
        override suspend fun emit(value: PickListTO.PayloadTO?) {
            value?.let { payload ->
                val priorityOptions = SnapshotStateList<String>()
                val statusOptions = SnapshotStateList<String>()
                val taskCategoryOptions = SnapshotStateList<String>()
                val lineOfBusinessOptions = SnapshotStateList<String>()

                payload.priority?.picklistValues?.forEach {
                    // A null label becomes an empty string rather than being dropped, so the
                    // option count always equals the number of picklistValues.
                    priorityOptions.add(it.label ?: "")
                }
                payload.status?.picklistValues?.forEach {
                    statusOptions.add(it.label ?: "")
                }
                payload.taskCategory?.picklistValues?.forEach {
                    taskCategoryOptions.add(it.label ?: "")
                }
                payload.lineOfBusiness?.picklistValues?.forEach {
                    lineOfBusinessOptions.add(it.label ?: "")
                }
                viewModel.statuses.value = statusOptions
                viewModel.priorities.value = priorityOptions
                viewModel.linesOfBusiness.value = lineOfBusinessOptions
                viewModel.taskCategories.value = taskCategoryOptions

                // Sub-categories keyed by their parent label; entries without dependents are skipped
                val subCategories = mutableMapOf<String, MutableList<String>>()
                payload.taskSubCategory?.picklistValues?.forEach {
                    val subCategoryList = mutableListOf<String>()
                    // This inner it shadows the outer value. Labels come from its dependents,
                    // while the map key uses the parent's label, e.g. parent "A" with dependents
                    // ["x", null] gives "A" -> ["x", ""].
                    it.dependentPicklistValues?.forEach {
                        subCategoryList.add(it.label ?: "")
                    }
                    if (subCategoryList.isNotEmpty()) {
                        // Parents with the same label, including any two with null labels (both
                        // keyed ""), overwrite each other, so the later one wins.
                        subCategories[it.label ?: ""] = subCategoryList
                    }
                }
                viewModel.uiState.update {
                    it.copy(subCatMap = subCategories)
                }
                viewModel.uiState.update {
                    it.copy(loading = false)
                }
            } ?: run {
                viewModel.uiState.update {
                    it.copy(loading = true)
                }
                // loading is set to true before the request, so the UI shows loading until a
                // non-null payload clears it.
                viewModel.agentSource.updateTaskPicklist()
            }
        }
    }

    suspend fun collect() {
        viewModel.agentSource.taskPicklist.also {
            it.collect(PicklistEmitter(viewModel))
        }
    }
}
