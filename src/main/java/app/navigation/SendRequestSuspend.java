/*
 * Runs a one-shot coroutine body that records a screen view through the ScreenViewTracker it was
 * created with. create copies the lambda for a new completion with the same tracker. invoke builds
 * that copy and runs its body at once with Unit, and the body finishes without suspending.
 */
package app.navigation;

import app.analytics.ScreenViewTracker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
      c = "com.quarebex.elbevex.navigation.WelcomeNavGraphKt$welcomeNavGraph$4$1",
      f = "WelcomeNavGraph.kt",
      l = {},
      m = "invokeSuspend"
   )
public final class SendRequestSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

   public final ScreenViewTracker dispatcher;

   public SendRequestSuspend(ScreenViewTracker dispatcher, Continuation<? super SendRequestSuspend> completion) {
      super(2, (Continuation) completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) (new SendRequestSuspend(dispatcher, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object firstArgument, Object secondArgument) {
      return ((SendRequestSuspend) (Object) this.create((CoroutineScope)firstArgument, (Continuation<?>)secondArgument)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so no screen view is recorded then.
      ResultKt.throwOnFailure(result);

         // Passes the fixed id with a null second argument; nothing from the call is returned.
         dispatcher.trackScreenViewById(1292, null);
         return Unit.INSTANCE;
   }
}
