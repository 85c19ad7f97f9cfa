/*
 * Resumes Database.lookup. The value handed to invokeSuspend is stored in verticalScrollbarParent
 * before lookup is called again with null and this object.
 */
package agent.task;

import app.update.UpdateManager;
import app.update.UpdateManifest;
import continuation.Continuation;
import coroutine.ContinuationImpl;

public final class LookupContinuationAlt extends ContinuationImpl {
    public final Database this$0;
    public UpdateManager lookupResult;
    public UpdateManifest backfillProphets;
    public Object verticalScrollbarParent;
    public int miscData;

    public LookupContinuationAlt(Database database, Continuation continuation) {
        super(continuation);
        this.this$0 = database;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.verticalScrollbarParent = obj;
        // OR with Integer.MIN_VALUE is idempotent: 5 becomes Integer.MIN_VALUE + 5, and later
        // resumes leave it unchanged.
        this.miscData |= Integer.MIN_VALUE;
        return this.this$0.lookup(null, this);
    }
}
