package app.customerfound

/**
 * The passing branch is empty, so this object never draws anything itself.
 */
object SpacerContent : Function2<m2.j, Int, Unit> {
    override fun invoke(p1: m2.j, p2: Int) {
        if (p2 and 0xb != 2 || !p1.u()) {
        } else p1.y()
    }
}
