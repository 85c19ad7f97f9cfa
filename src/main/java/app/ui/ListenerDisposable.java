/*
 * Reverses a registration when dispose is called, using kind to decide how target and payload are
 * cast and used. The constructor takes target first, kind second and payload third. Because the
 * casts happen per case, a wrong pairing fails with ClassCastException only at dispose time.
 * Several cases remove an entry from a collection or unregister an observer or callback. Any kind
 * outside 0 to 10 appends payload to the items list of target instead.
 */
package app.ui;

import L.ActiveSession;
import L.DisposableHandle;
import L.MutableState;
import H1.ExoPlayerImpl;
import actions.ActionChannelHolder;
import actions.ActionEvent;
import actions.ActionState;
import android.content.Context;
import android.view.View;
import androidx.media3.exoplayer.ExoPlayer;
import animation.AnimationBundle;
import animation.AnimationCallback;
import animation.AnimationHolder;
import animation.AnimationHost;
import animation.AnimationRegistry;
import animation.AnimationState;
import app.media.DisposableCallback;
import app.view.ViewFields;
import app.view.ViewTagger;
import java.lang.reflect.Field;
import java.util.List;
import t0.ConfigListener;
import w.ViewRefCounter;
import w1.ListenerRegistry;
import z.ListHolder;

/** Undoes one registration on dispose; {@code kind} selects which one. */
public final class ListenerDisposable implements DisposableHandle {
    public ListenerDisposable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((ListenerRegistry) target).O0((ItemListener) payload);
                return;
            case 1: {
                MutableState holder = (MutableState) target;

                ActionState value = (ActionState) holder.getValue();
                // Case 1 acts only when the holder has a value. It wraps that value in an
                // ActionEvent, passes the event to c on the payload if the payload is non-null,
                // and then sets the holder to null, so a second dispose finds null and does
                // nothing.
                if (value != null) {
                    ActionEvent event = new ActionEvent(value);

                    ActionChannelHolder receiver = (ActionChannelHolder) payload;

                    if (receiver != null) {

                        receiver.c(event);
                    }
                    holder.setValue(null);
                }
                return;
            }
            case 2: {

                ((app.nav.DisposableHandle) target).A.removeObserver(

                        (androidx.lifecycle.s_2) payload);
                return;
            }
            case 3: {

                // Case 3 passes every handle in the session's current list through the payload's
                // b().b. An empty list does nothing.
                for (app.nav.DisposableHandle handle
                        : (List<app.nav.DisposableHandle>) ((ActiveSession) target).getValue()) {

                    ((Q2.ChangeRegistry) payload).b().b(handle);
                }
                return;
            }
            case 4: {

                ((AnimationHost) target).a.m((AnimationCallback) payload);
                return;
            }
            case 5: {

                ((AnimationRegistry) target).i.remove((AnimationRegistry) payload);
                return;
            }
            case 6: {
                AnimationRegistry registry = (AnimationRegistry) target;

                AnimationState state = (AnimationState) ((AnimationHolder) payload).b.getValue();
                // Case 6 removes the bundle of the holder's current animation state from h. A null
                // state or a null bundle leaves h unchanged.
                if (state != null) {
                    AnimationBundle bundle = state.t;
                    if (bundle != null) {

                        registry.h.remove(bundle);
                    }
                }
                return;
            }
            case 7: {

                ((AnimationRegistry) target).h.remove((AnimationBundle) payload);
                return;
            }
            case 8: {

                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ConfigListener) payload);
                return;
            }
            case 9: {

                ((ExoPlayerImpl) ((ExoPlayer) target)).O0((DisposableCallback) payload);
                return;
            }
            case 10: {
                ViewRefCounter refCounter = (ViewRefCounter) target;
                // Case 10 is reference counted: each dispose lowers t by one. Only the call that
                // brings t to zero passes the view and null to ViewTagger.u and ViewFields.c and
                // removes the listener held in u. For example, with t at 2, the first dispose only
                // lowers it to 1 and the second does the cleanup.
                int counter = refCounter.t;
                counter--;
                refCounter.t = counter;
                if (counter == 0) {
                    Field field = ViewFields.a;
                    View view = (View) payload;
                    ViewTagger.u(view, null);
                    ViewFields.c(view, null);
                    view.removeOnAttachStateChangeListener(refCounter.u);
                }
                return;
            }
            default: {
                ((ListHolder) target).items.add(payload);
                return;
            }
        }
    }

    public final int kind;
    public final Object payload;

    public final Object target;
}
