/*
 * Holds one shared actions object built by O_2.b. getActions exposes it to collectors, and
 * emitAction and tryEmitAction both publish DaoHolderAction values into it.
 */
package actions;

import k5.N_2;
import k5.O_2;

public final class ActionChannelHolder implements ActionFlowProvider {
    public final N_2 actions = O_2.b(0, 16, 2, 1);

    @Override // actions.ActionFlowProvider
    public final k5.h_2 getActions() {
        return this.actions;
    }

    public final Object emitAction(DaoHolderAction action, O4.d_2 continuation) {
        Object emit = this.actions.emit(action, continuation);
        // When emit suspends, its marker is passed back so the caller suspends too; any other
        // result becomes K4.l_2.a.
        return emit == P4.a_2.COROUTINE_SUSPENDED ? emit : K4.l_2.a;
    }

    public final void tryEmitAction(DaoHolderAction action) {
        this.actions.f(action);
    }
}
