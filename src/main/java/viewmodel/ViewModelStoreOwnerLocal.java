/*
 * Defines a Compose composition local for the ViewModelStoreOwner. It also offers a lookup that
 * prefers an owner provided through that local and otherwise asks the view tree of the current
 * Android view.
 */
package viewmodel;

import L.V_2;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStoreOwnerLocal {
    public static final ProvidableCompositionLocal<ViewModelStoreOwner> viewModelStoreOwnerLocal;

    static {
        EqualityPolicy equalityPolicy = EqualityPolicy.instance;
        // Created once, when the class loads, with V_2.x and EqualityPolicy.instance as its
        // arguments.
        viewModelStoreOwnerLocal = (ProvidableCompositionLocal) CompositionLocalKt.compositionLocalOf(V_2.x, equalityPolicy);
    }

    /**
     * Returns the value provided for {@link #viewModelStoreOwnerLocal}. If none has been
     * provided, falls back to the one looked up from the current view.
     */
    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer composer) {
        // Group keys must stay the same across recompositions, and each start needs a matching
        // end, including the inner group that exists only when no owner was provided.
        composer.startReplaceableGroup(-584162872);
        ViewModelStoreOwner owner = composer.consume(viewModelStoreOwnerLocal);
        if (owner == null) {
            composer.startReplaceableGroup(1382572291);
            // ViewTreeViewModelStoreOwner.get may return null when no owner is set on the view
            // tree, and that null is returned as is.
            owner = ViewTreeViewModelStoreOwner.get((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        return owner;
    }
}
