package app.viewmodel;

import com.quarebex.elbevex.network.DaslResponseBody;

import androidx.lifecycle.r0_2;
import gj.o_2;
import hk.b_2;
import hk.i_2;
import ik.c_2;
import lj.d_2;
import mj.a_2;

public final class DaslErrorViewModel extends r0_2 {
    /**
     * Both fields are static, so every instance and every sender share one channel and one flow.
     */
    public static final b_2 errorChannel = i_2.a(0, null, 7);
    public static final c_2 errorFlow = new c_2<>(DaslErrorViewModel.errorChannel, false);

    public static final class ErrorSender {
        public static Object sendError(DaslResponseBody.DaslError error, d_2 continuation) {
            b_2 channel = DaslErrorViewModel.errorChannel;
            Object sendResult = channel.b(error, continuation);
            a_2 suspended = a_2.COROUTINE_SUSPENDED;
            // Returns COROUTINE_SUSPENDED when the send suspends, otherwise o_2.a.
            return sendResult == suspended ? sendResult : o_2.a;
        }

    }
}
