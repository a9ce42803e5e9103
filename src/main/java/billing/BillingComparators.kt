package billing

import billing.BillingDetailsViewModel.BillItem

/** Bills in order of urgency: overdue (Red), due within five days (Yellow), then the rest (Green). */
class BillingStatusComparator : Comparator<BillItem> {
    private val order = listOf("Red", "Yellow", "Green")

    override fun compare(a: BillItem, b: BillItem): Int =
        order.indexOf(a.backgroundColor).compareTo(order.indexOf(b.backgroundColor))
}

/** Earlier due dates first. */
class BillingDueDateComparator : Comparator<BillItem> {
    override fun compare(a: BillItem, b: BillItem): Int = a.dueDate.compareTo(b.dueDate)
}
