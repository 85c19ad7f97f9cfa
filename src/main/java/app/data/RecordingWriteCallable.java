/*
 * Runs one write for a LabelHolder on the StoreHolder's database. caseId 0 passes it to the
 * owner's ContextAdapter and returns the Long from o, and any other value passes it to the owner's
 * RecordingChangeAdapter and returns K4.l_2.a. Both branches call c() first, p() only after the
 * write returns, and k() in finally.
 */
package app.data;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public final class RecordingWriteCallable implements Callable<Object> {
    public final int caseId;

    public final StoreHolder owner;

    public final LabelHolder recording;


    public RecordingWriteCallable(final StoreHolder owner, final LabelHolder recording, final int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.recording = recording;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            case 0: {
                final U2.r_2 database2 = (U2.r_2) this.owner.database;
                database2.c();
                try {
                    final Long _result;
                    final ContextAdapter contextAdapter = (ContextAdapter) this.owner.adapter;
                    // If o throws, p() is skipped, but k() in finally still runs.
                    _result = contextAdapter.o(this.recording);
                    database2.p();
                    return _result;
                } finally {
                    database2.k();
                }
            }
            default: {
                final U2.r_2 database1 = (U2.r_2) this.owner.database;
                database1.c();
                try {
                    ((RecordingChangeAdapter) this.owner.linker).l(this.recording);
                    database1.p();
                    // l gives no value back, so the shared K4.l_2.a is returned.
                    final K4.l_2 _tmp = K4.l_2.a;
                    return _tmp;
                } finally {
                    database1.k();
                }
            }
        }
    }
}
