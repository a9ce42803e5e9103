package camera

import com.google.android.gms.tasks.OnSuccessListener
import vi.b_2

/**
 * One lambda serves both OnSuccessListener and b_2; both pass the result on unchanged.
 */
class SuccessCallbackAdapter<T>(private val callback: (T) -> Unit) : OnSuccessListener<T>, b_2<T> {
    override fun accept(result: T) {
        callback(result)
    }

    override fun onSuccess(result: T) {
        callback(result)
    }
}
