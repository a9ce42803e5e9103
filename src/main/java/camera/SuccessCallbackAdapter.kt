package camera

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * One lambda serves both OnSuccessListener and RxJava's Consumer; both pass the result on unchanged.
 */
class SuccessCallbackAdapter<T : Any>(private val callback: (T) -> Unit) : OnSuccessListener<T>, Consumer<T> {
    override fun accept(result: T) {
        callback(result)
    }

    override fun onSuccess(result: T) {
        callback(result)
    }
}
