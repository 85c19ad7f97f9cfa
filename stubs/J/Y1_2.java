// Stands in for material3's TextKt under a lost name: `a` ProvideTextStyle(style, content) in its compiled form.
package J;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class Y1_2 {
    private Y1_2() {
    }

    public static void a(TextStyle style, Function2 content, Composer composer, int changed) {
        TextKt.ProvideTextStyle(style, content, composer, changed);
    }
}
