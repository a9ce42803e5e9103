/*
 * Each branch casts first and second to the types its kind expects and makes one call: kind 1
 * calls b with a cancellation signal, kind 2 removes a j0_2 from two collections on a listener,
 * kind 3 logs and completes an operation with an effect, and other kinds forward to o0_2.a.
 */
package tasks

import android.util.Log

import androidx.fragment.app.o0_2

import u0.j0_2

/**
 *  按 kind 分派执行的几个小任务，其中包括与 Fragment 转换相关的操作。
 */
class FragmentTransitionTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
): Runnable {

    /**
     * 按 kind 执行对应的任务。
     */
    override fun run() {

        when (kind) {
            0 -> {
                // kind 为 0 时抛出 NullPointerException 异常
                first as Callbacks.TwoArgCallback
                throw NullPointerException()

            }
            1 -> {
                val binPhoneFragment = first as b0.e_2
                val cancellationSignal = second as androidx.concurrent.futures.b_2.a_2
                binPhoneFragment.b(cancellationSignal)
            }
            2 -> {
                // 从构建器中移除该回调
                val navigationEventTypes = first as j0_2
                val updateListener = second as androidx.camera.core.impl.u_2.b_2
                // The same entry is removed from both updateListener.b.e and updateListener.f,
                // wherever it was added.
                updateListener.b.e.remove(navigationEventTypes)
                updateListener.f.remove(navigationEventTypes)
            }
            3 -> {
                val binPhoneFragment = first as o0_2.c_2
                val effect = second as androidx.fragment.app.d_2.g_2
                // 记录转换完成的日志
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $binPhoneFragment has completed")
                }
                // 用该效果完成操作
                binPhoneFragment.c(effect)
            }
            else -> {
                val controller = first as o0_2
                val operation = second as o0_2.b_2
                o0_2.a(controller, operation)
            }
        }
    }
}
