package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

/**
 * Holds no state, so one instance is reused for every receiver.
 */
private object CreateTaskSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(
            receiver,
            "Create a Task, Button, Double Click to View"
        )
    }
}
