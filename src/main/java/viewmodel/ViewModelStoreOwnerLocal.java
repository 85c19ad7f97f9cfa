package viewmodel;

import L.I_2;
import L.V_2;
import L.m_2;
import L.q_2;

import android.view.View;

import androidx.lifecycle.L_2;
import androidx.lifecycle.X_2;

import t0.P_2;

public abstract class ViewModelStoreOwnerLocal {
    public static final I_2 viewModelStoreOwnerLocal;

    static {
        EqualityPolicy equalityPolicy = EqualityPolicy.instance;
        V_2 emptyMarker = V_2.x;
        viewModelStoreOwnerLocal = new I_2(emptyMarker, equalityPolicy);
    }

    /**
     * Returns the value provided for {@link #viewModelStoreOwnerLocal}. If none has been
     * provided, falls back to the one looked up from the current view.
     */
    public static X_2 currentViewModelStoreOwner(m_2 composer) {
        // Each Z call is matched by a later t(false); the fallback branch closes its own before
        // the outer one, so both paths stay balanced.
        q_2 composerImpl = (q_2) composer;
        composerImpl.Z(-584162872);
        X_2 owner = (X_2) composerImpl.m(viewModelStoreOwnerLocal);
        // Null means no owner was provided, so the view read through P_2.f_2 supplies it.
        if (owner == null) {
            composerImpl.Z(1382572291);
            owner = L_2.h((View) composerImpl.m(P_2.f_2));
            composerImpl.t(false);
        }
        composerImpl.t(false);
        return owner;
    }
}
