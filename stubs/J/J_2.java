// material3's LocalColorScheme (`J_2.a`) and LocalTypography (`a2_2.a`, in a2_2.java) under lost names.
package J;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class J_2 {
    private J_2() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
