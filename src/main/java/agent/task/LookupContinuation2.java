/*
 * Holds a suspended call of Database.lookup. When resumed, invokeSuspend keeps the incoming value
 * and re-enters lookup with a null first argument and itself.
 */
package agent.task;

import app.update.UpdateManager;
import app.update.UpdateManifest;
import continuation.Continuation;
import coroutine.ContinuationImpl;

public final class LookupContinuation2 extends ContinuationImpl {
    public UpdateManifest backfillProphets;
    public UpdateManager lookupResult;
    public int miscData;
    public AgentController mobSpawnerLogic;
    public final Database this$0;
    public Object verticalScrollbarParent;

    public LookupContinuation2(Database database, Continuation continuation) {
        super(continuation);
        this.this$0 = database;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.verticalScrollbarParent = obj;
        // Sets only the top bit and leaves the low 31 bits unchanged, so 2 becomes
        // Integer.MIN_VALUE + 2.
        this.miscData |= Integer.MIN_VALUE;
        return this.this$0.lookup(null, this);
    }
}
