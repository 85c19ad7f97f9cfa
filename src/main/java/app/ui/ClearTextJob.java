/*
 * Coroutine step that sets a text state to the empty string and then passes the same empty string
 * to the holder's callback. create copies the job onto a new continuation, and invoke runs the
 * copy once and returns Unit.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function1;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import android.support.v4.media.session.b_2;

public final class ClearTextJob extends SuspendLambda implements Function2 {

    public final DatabaseHolder callbackHolder;

    public final MutableState text;

    public ClearTextJob(DatabaseHolder databaseHolder, MutableState mutableState,
            Continuation continuation) {
        super(2, continuation);
        this.callbackHolder = databaseHolder;
        this.text = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ClearTextJob(this.callbackHolder, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearTextJob clearTextJob = (ClearTextJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearTextJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        // The state is cleared before the callback runs, so a callback that reads this state
        // already sees the empty text.
        this.text.setValue("");
        DatabaseHolder databaseHolder = this.callbackHolder;
        // If the holder is null or its callback is null, the notification is skipped, but the text
        // has still been cleared.
        if (databaseHolder != null) {
            Function1 callback = databaseHolder.b;
            if (callback != null) {
                callback.invoke("");
            }
        }
        return Unit.INSTANCE;
    }
}
