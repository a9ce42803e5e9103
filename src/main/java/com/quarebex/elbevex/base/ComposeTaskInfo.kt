/*
 * Holds the editable fields of a task form as Compose state, seeded either with defaults or from a
 * TaskDetailsTO.Payload through the secondary constructor. Subject, priority and status are
 * checked for validity, and the error getters and subjectError turn a failed check into a message
 * only while showErrors is true. editPayloadForBackend copies the current values into an
 * UpdateTask, whose annotated fields are written under the names Gson is given. equals compares
 * form values, so two instances built from the same data match.
 */
package com.quarebex.elbevex.base

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.annotations.SerializedName
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO

class ComposeTaskInfo() {

    var subject = mutableStateOf("")
    var activityDate: String? = null
    var dueDate = mutableStateOf<Long?>(null)
    /**
     * "None" and "Not Selected" are placeholder texts that the validity checks reject, so a new
     * form starts invalid until a real status and priority are chosen.
     */
    var status = mutableStateOf<String?>("None")
    var priority = mutableStateOf<String?>("Not Selected")
    var assignTo = mutableStateOf<String?>(null)
    var lob = mutableStateOf<String?>(null)
    var category = mutableStateOf<String?>(null)
    var pivoted = mutableStateOf(false)
    var subCategory = mutableStateOf<String?>(null)
    var comments = mutableStateOf<String?>(null)
    var closeParent: Boolean? = null
    var relatedTo: String? = null
    var relatedId: String? = null
    val taskOutcome = mutableStateOf<String?>(null)
    var commentLength = 32000
    /**
     * Backed by Compose state so the derived subjectError recomputes when it flips; the plain
     * error getters read it on each call.
     */
    var showErrors by mutableStateOf(true)

    /**
     * A null subject becomes an empty string and a null pivot becomes false, while other nulls
     * pass straight through and replace the status and priority defaults with null, which the
     * checks also reject.
     */
    constructor(detailsTO: TaskDetailsTO.Payload) : this() {
        subject.value = detailsTO.subject ?: ""
        activityDate = detailsTO.activityDate
        status.value = detailsTO.status
        priority.value = detailsTO.priority
        assignTo.value = detailsTO.assignedTo?.id
        lob.value = detailsTO.lineOfBusiness
        category.value = detailsTO.taskCategory
        subCategory.value = detailsTO.taskSubcategory
        pivoted.value = detailsTO.pivot ?: false
        comments.value = detailsTO.description
    }

    private fun isSubjectValid(): Boolean =
        subject.value?.isNotBlank() == true

    private fun isPriorityValid(): Boolean {
        val value = priority.value
        // Uses substring containment, so a value such as "Priority Not Selected" fails as well;
        // null fails too.
        return value != null && "Not Selected" !in value
    }

    private fun isStatusValid(): Boolean {
        val value = status.value
        return value != null && "None" !in value
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ComposeTaskInfo) {
           return false
        }
        return  this.subject.value == other.subject.value &&
                this.priority.value == other.priority.value &&
                this.status.value == other.status.value &&
                this.lob.value == other.lob.value &&
                this.category.value == other.category.value &&
                this.subCategory.value == other.subCategory.value &&
                this.comments.value == other.comments.value &&
                this.dueDate.value == other.dueDate.value &&
                pivoted.value == other.pivoted.value &&
                this.assignTo.value == other.assignTo.value
    }

    fun isTaskValid(): Boolean =
        isPriorityValid() && isSubjectValid() && isStatusValid()

    /**
     * With showErrors false this returns null even for an invalid priority, so the UI can hide
     * errors without changing the values.
     */
    fun getPriorityError(): String? =
       if (!isPriorityValid() && showErrors) {
            ERROR_PRIORITY
       } else {
            null
       }

    fun getStatusError(): String? =
        if (!isStatusValid() && showErrors) {
            ERROR_STATUS
        } else {
            null
        }

    /**
     * Recomputes when subject or showErrors changes.
     */
    val subjectError: State<String?> = derivedStateOf {
        if (!isSubjectValid() && showErrors) {
            ERROR_SUBJECT
        } else {
            null
        }
    }

    /**
     * Builds a new UpdateTask on every read, so later edits to this form do not alter an object
     * already returned.
     */
    val editPayloadForBackend: UpdateTask
        get() = kotlin.run {
        UpdateTask().apply {
            subject = this@ComposeTaskInfo.subject.value
            activityDate = this@ComposeTaskInfo.activityDate
            status = this@ComposeTaskInfo.status.value
            priority = this@ComposeTaskInfo.priority.value
            assignedTo = this@ComposeTaskInfo.assignTo.value
            lob = this@ComposeTaskInfo.lob.value
            taskCategory = this@ComposeTaskInfo.category.value
            taskSubCategory = this@ComposeTaskInfo.subCategory.value
            pivoted = this@ComposeTaskInfo.pivoted.value
            description = this@ComposeTaskInfo.comments.value
            this.closeParent = this@ComposeTaskInfo.closeParent
            this.relatedTo = this@ComposeTaskInfo.relatedTo
            this.relatedId = this@ComposeTaskInfo.relatedId
            // An outcome of "Done" becomes " Comments:Done", leading space included; null stays
            // null.
            taskOutcome = this@ComposeTaskInfo.taskOutcome.value?.let { " Comments:$it" }
        }
    }

    companion object {
        /**
         * Gson writes fields without SerializedName under their own property names, and the four
         * annotated ones under the names given.
         */
        class UpdateTask {
            var subject: String? = null
            var activityDate: String? = null
            var status: String? = null
            var priority: String? = null
            @SerializedName("assignedTo__c")
            var assignedTo: String? = null
            @SerializedName("lineOfBusiness__c")
            var lob: String? = null
            @SerializedName("taskCategory__c")
            var taskCategory: String? = null
            @SerializedName("taskSubCategory__c")
            var taskSubCategory: String? = null
            var pivoted: Boolean? = null
            var description: String? = null
            var closeParent: Boolean? = null
            var relatedTo: String? = null
            var relatedId: String? = null
            var taskOutcome: String? = null
        }

        const val ERROR_PRIORITY = "Enter a valid priority"
        const val ERROR_STATUS = "Enter a valid status"
        const val ERROR_SUBJECT = "Enter a valid subject"
    }

    /**
     * Mixes subject, the three validity flags, category, pivoted and assignTo with the usual 31
     * multiplier; a null category or assignTo contributes 0.
     */
    override fun hashCode(): Int {
        var result = subject.value.hashCode()
        result = 31 * result
        result = 31 * result + isSubjectValid().hashCode()
        result = 31 * result + isStatusValid().hashCode()
        result = 31 * result + isPriorityValid().hashCode()
        result = 31 * result + (category.value?.hashCode() ?: 0)
        result = 31 * result + pivoted.value.hashCode()
        result = 31 * result + (assignTo.value?.hashCode() ?: 0)
        return result
    }
}
