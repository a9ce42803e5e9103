package app.customerfound

object DividerContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        // The passing branch is empty, so this object never draws anything itself.
        if (p2 and 0xb != 2 || !p1.u()) {
        } else p1.y()
    }
}
