/*
 * Continuation for the suspending PlayerViewModel.tryLoadSidecarSubtitle. It holds the resume
 * value, the state label, and public fields for values kept across a suspension.
 */
package app.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.Nullable;

import app.subtitle.Sidecar;

public final class FetchContinuation extends ContinuationImpl {
    public PlayerViewModel owner;
    public Sidecar sidecar;
    public int count;
    public boolean force;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public FetchContinuation(PlayerViewModel playerViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = playerViewModel;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Resuming calls the function again with this object and fixed null, 0 and false
        // arguments, so any state it needs after suspension must live in these fields.
        return PlayerViewModel.tryLoadSidecarSubtitle(this.viewModel, null, 0, false, this);
    }
}
