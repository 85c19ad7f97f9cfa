// A lost library name: R8's static holder of kotlinx.coroutines' top-level functions; here withContext, as the agent's movies and series fetches call it, launch (`s`),
// handleCoroutineException (`n`), and JobSupport's `e` and `z` as SubtitleUtils' copy of startUndispatched reads them.
package h5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class z_2 {
    private z_2() {}

    /** JobSupport's marker of a completion that waits for its children (`e`). */
    public static final Object e = kotlinx.coroutines.JobSupportKt.COMPLETING_WAITING_CHILDREN;

    /** JobSupport's unboxState (`z`). */
    public static Object z(Object state) {
        return kotlinx.coroutines.JobSupportKt.unboxState(state);
    }

    public static <T> Object B(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** launch (`s`) with its defaults mask: bit 1 leaves the context, bit 2 the start to their defaults (the first EPG refresh's start). */
    public static kotlinx.coroutines.Job s(CoroutineScope scope, CoroutineContext context, Object start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
            (defaults & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : (kotlinx.coroutines.CoroutineStart) start, block);
    }

    /** handleCoroutineException (`n`), as DispatchLambda2 kind 16 reports an undelivered element's failure. */
    public static void n(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
