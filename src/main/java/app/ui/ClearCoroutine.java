/*
 * Runs as a one-shot coroutine body that makes the captured RadioViewModel call observeDatabase;
 * there is no suspension point, so each run completes in a single step and returns Unit.
 */
package app.ui;

import static android.support.v4.media.session.b_2.throwOnFailure;

import app.radio.RadioViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioViewModel viewModel;

    public ClearCoroutine(RadioViewModel radioViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the same view model for each launch; the receiver
        // argument is not stored.
        return new ClearCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the first argument to CoroutineScope, creates a new instance and starts it with
        // Unit as the resume value.
        return ((ClearCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        throwOnFailure(obj);
        viewModel.observeDatabase();
        return Unit.INSTANCE;
    }
}
