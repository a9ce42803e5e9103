package app.customerfound

/**
 * The initial value is always false, whichever caller invokes it.
 */
object DefaultBooleanState : Function0<Any> {
    override fun invoke(): Any {
        return androidx.activity.e0_2.M(false, m2.v3_2.a)
    }
}
