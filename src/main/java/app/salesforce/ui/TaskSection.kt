package app.salesforce.ui

/**
 * One expandable card of a work-item list: its title, the server's total for it (not the size of
 * [items]) and the rows it shows when expanded.
 */
data class TaskSection(
    val title: String,
    val count: Int,
    val items: List<TaskItem>,
) {
    /** The account's view-more actions read the rows under this name. */
    val tasks: List<TaskItem> get() = items
}
