/*
 * Runs a one-step task that, when HomeScreenKt.getFlag reports the hasSetDefault state as set,
 * finds the position of the captured value among the ids of the TrackItem titles and stores it in
 * the selected state, falling back to 0. When the flag is not set, nothing is written.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class SelectedIndexLambda extends Q4.i_2 implements X4.e_2 {
    public final androidx.compose.runtime.MutableState $hasSetDefault$delegate;
    public final List $titles;
    public final androidx.compose.runtime.MutableState $selected$delegate;
    public final String $value;

    public SelectedIndexLambda(ArrayList arrayList, String str, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, O4.d_2 continuation) {
        super(2, continuation);
        this.$titles = arrayList;
        this.$value = str;
        this.$hasSetDefault$delegate = mutableState;
        this.$selected$delegate = mutableState2;
    }

    @Override
    public final O4.d_2 create(Object obj, O4.d_2 continuation) {
        String str = this.$value;
        // This cast always succeeds, since the constructor only accepts an ArrayList for titles.
        return new SelectedIndexLambda((ArrayList) this.$titles, str, this.$hasSetDefault$delegate, this.$selected$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        K4.l_2 unit = K4.l_2.a;
        return ((SelectedIndexLambda) create((h5.y_2) obj, (O4.d_2) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer numValueOf;
        P4.a_2 coroutineSingletons = P4.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        if (HomeScreenKt.getFlag(this.$hasSetDefault$delegate)) {
            List titles = this.$titles;
            ArrayList arrayList = new ArrayList(L4.o_2.k0(titles));
            // Every element must be a TrackItem; the ids keep the list order, so their positions
            // match the titles.
            for (TrackItem item : (List<TrackItem>) titles) {
                arrayList.add(item.id);
            }
            String str = this.$value;
            if (str != null) {
                numValueOf = Integer.valueOf(arrayList.indexOf(str));
                if (numValueOf.intValue() < 0) {
                    numValueOf = null;
                }
            } else {
                numValueOf = null;
            }
            // A null value and a value not found both give 0: with ids [en, fr], value fr gives 1,
            // while value de gives -1 and then 0. indexOf returns the first match if ids repeat.
            this.$selected$delegate.setValue(Integer.valueOf(numValueOf != null ? numValueOf.intValue() : 0));
        }
        return K4.l_2.a;
    }
}
