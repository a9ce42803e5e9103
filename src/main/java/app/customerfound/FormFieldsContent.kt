package app.customerfound

class FormFieldsContent(val items: List<String>, val value: String, val label: String, val onValueChange: Function1<String, Unit>, val changed: Int, val mask: Int) : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        // p2 is ignored. The stored mask always gets bit 0 set first, so changed = 6 becomes 7.
        SelectableOptionList(items, value, label, onValueChange, p1, com.google.gson.internal.c_2.o(changed or 1), mask)
    }
}
