/*
 * Click handler for the archive form's Done: passes the current subject and body text to onSubmit.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import com.quarebex.elbevex.data.SessionManager
import kotlin.jvm.internal.Lambda

class SupportUserSubmitLambda(
    val onSubmit: ((String, String) -> Unit)?,
    val subject: MutableState<String>,
    val body: MutableState<String>,
) : Lambda<Unit>(1),
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Support users cannot submit.
        val notSupportUser = SessionManager.mIndexTO?.isSupportUser == false
        // A null session or flag counts as support, so nothing is submitted.
        if (notSupportUser) onSubmit?.invoke(subject.value, body.value)
    }
}
