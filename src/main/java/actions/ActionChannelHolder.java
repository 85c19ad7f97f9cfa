package actions;

import androidx.compose.foundation.interaction.Interaction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ActionChannelHolder implements ActionFlowProvider {
    public final MutableSharedFlow<Interaction> actions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    @Override // actions.ActionFlowProvider
    public final Flow<Interaction> getActions() {
        return this.actions;
    }

    public final Object emitAction(Interaction action, Continuation<? super Unit> continuation) {
        Object emit = this.actions.emit(action, continuation);
        // Suspension is passed through. Otherwise K4.l_2.a is returned.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }

    public final void tryEmitAction(Interaction action) {
        // This variant does not suspend; whatever f returns is discarded.
        this.actions.tryEmit(action);
    }
}
