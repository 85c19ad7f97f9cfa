// Stands in for lifecycle-viewmodel-compose's viewModel(...) under the lost name of the holder R8 merged
// it into (`o`: the view model of a class from an owner, factory and extras); `j` the status message of the guide's load
// state (events.StatusMessage.of), as HomeScreen calls it.
package k4;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;

public final class m0_2 {
    private m0_2() {
    }

    public static events.StatusMessage j(app.epg.LoadState state) {
        return events.StatusMessage.Companion.of(state);
    }

    public static <VM extends ViewModel> VM o(KClass<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** R8 merged foundation's border(modifier, width, color, shape) in here too (`d`). */
    public static androidx.compose.ui.Modifier d(androidx.compose.ui.Modifier modifier, float width, Object color,
            androidx.compose.ui.graphics.Shape shape) {
        return Borders.border(modifier, width, color, shape);
    }

    /** The same, where the width is handed as a Dp or its float value (ListUtil's focused row). */
    public static androidx.compose.ui.Modifier d(androidx.compose.ui.Modifier modifier, Object width, Object color,
            androidx.compose.ui.graphics.Shape shape) {
        return Borders.border(modifier, width, color, shape);
    }
}
