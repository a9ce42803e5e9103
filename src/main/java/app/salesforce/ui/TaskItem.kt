package app.salesforce.ui

/**
 * One row of a task, case or opportunity list: its subject, date, person, status, id, priority and,
 * for an opportunity, its line of business.
 */
data class TaskItem(
    val description: String = "",
    val dueDate: String = "",
    val name: String = "",
    val status: String = "",
    val caseNumber: String = "",
    val label: String = "",
    val lineOfBusiness: String? = null,
)
