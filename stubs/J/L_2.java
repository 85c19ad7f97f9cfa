// Stands in for an R8-merged material3 holder under a lost name: `g` MaterialTheme(colorScheme, shapes, typography,
// content) in its compiled form (a null argument takes its default); `n` the navigation bar items' default colours
// for a colour scheme; `j` TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
// interactionSource, content) in its compiled form; `a` Button and `d` DropdownMenuItem(text, onClick, modifier,
// leadingIcon, ...) in theirs (MaterialForms draws them).
package J;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarItemDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class L_2 {
    private L_2() {
    }

    public static void g(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed) {
        int defaults = (colorScheme == null ? 1 : 0) | (shapes == null ? 2 : 0) | (typography == null ? 4 : 0);
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, changed, defaults);
    }

    public static NavigationBarItemColors n(ColorScheme colorScheme) {
        return NavigationBarItemDefaults.INSTANCE.getDefaultNavigationBarItemColors$material3_release(colorScheme);
    }

    public static void j(Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors,
            androidx.compose.material3.ButtonElevation elevation, androidx.compose.foundation.BorderStroke border,
            androidx.compose.foundation.layout.PaddingValues contentPadding,
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
                (Function3) content, composer, changed, defaults);
    }

    public static void a(Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Object interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        MaterialForms.button(onClick, modifier, content, composer);
    }

    public static void d(Object text, Function0 onClick, androidx.compose.ui.Modifier modifier, Object leadingIcon,
            Object trailingIcon, boolean enabled, Object colors, Object contentPadding, Object interactionSource,
            Composer composer, int changed, int defaults) {
        MaterialForms.dropdownItem(text, onClick, modifier, leadingIcon, composer);
    }
}
