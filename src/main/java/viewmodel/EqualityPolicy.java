package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The default value of {@link ViewModelStoreOwnerLocal#viewModelStoreOwnerLocal}: no owner. */
public final class EqualityPolicy implements Function0<ViewModelStoreOwner> {
    public static final EqualityPolicy instance = new EqualityPolicy();

    @Override
    public ViewModelStoreOwner invoke() {
        return null;
    }
}
