// The compiled forms that ComposableDispatcher's restarts call: material3's IconButton(onClick, modifier, enabled,
// colors, interactionSource, content) and animation's AnimatedVisibility(visible, modifier, enter, exit, label,
// content), each with the composer, its changed flags and its defaults mask.
package app.ui;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableDispatcherForms {
    private ComposableDispatcherForms() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void iconButton(Object onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton((Function0) onClick, modifier, enabled, colors, interactionSource, (Function2) content, composer, changed, defaults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void animatedVisibility(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit,
            String label, Object content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, (Function3) content, composer, changed, defaults);
    }
}
