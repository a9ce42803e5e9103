package app.salesforce.ui

/**
 * One expandable group of a Salesforce list (e.g. "Open" cases, "SALES" tasks): its title, the
 * server's total for the group and the rows loaded so far, which can be fewer than [count].
 */
data class TaskSection(
    val title: String,
    val count: Int,
    val items: List<TaskItem>,
)
