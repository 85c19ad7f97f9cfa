/*
 * Runs a one-step task that picks a default group key when none is stored. From the captured
 * GroupHeader list, it takes the first header whose label AdultContentFilter does not flag as
 * adult and writes that header's key into the state. The work is skipped when the state already
 * holds a key or the list is empty.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.media2.MultiTypeHolder;
import parental.AdultContentFilter;

import java.util.Iterator;
import java.util.List;

public final class SelectFirstStreamLambda extends Q4.i_2 implements X4.e_2 {
    public final MutableState $hasCompletedFallback$delegate;
    public final List<GroupHeader> $streams;

    public SelectFirstStreamLambda(List<GroupHeader> list, MutableState mutableState, O4.d_2 continuation) {
        super(2, continuation);
        this.$streams = list;
        this.$hasCompletedFallback$delegate = mutableState;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        return new SelectFirstStreamLambda(this.$streams, this.$hasCompletedFallback$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectFirstStreamLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(K4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object next;
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        MultiTypeHolder holder = HomeScreenKt.lastAppliedVideoSize$delegate;
        if (((String) this.$hasCompletedFallback$delegate.getValue()) == null && (!this.$streams.isEmpty())) {
            Iterator<GroupHeader> it = this.$streams.iterator();
            // Keeps advancing while the current label is adult, so the double negation stops at
            // the first non-adult header, or sets next to null when the list runs out; with labels
            // [adult, News, Sports], it stops at News.
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!(!AdultContentFilter.INSTANCE.isAdult(((GroupHeader) next).label)));
            GroupHeader groupHeader = (GroupHeader) next;
            if (groupHeader == null) {
                // Only reached when every label is flagged; the earlier isEmpty check means the
                // list has at least one entry here.
                groupHeader = (GroupHeader) L4.m_2.v0(this.$streams);
            }
            this.$hasCompletedFallback$delegate.setValue(groupHeader.key);
        }
        return K4.l_2.a;
    }
}
