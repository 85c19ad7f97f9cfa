// Stands in for material3's TextKt under a lost name: `a` ProvideTextStyle(style, content) in its compiled form, `b`
// Text in its compiled form (see TextCompiled.kt).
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

    public static void b(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, Object fontStyle,
            androidx.compose.ui.text.font.FontWeight fontWeight, Object fontFamily, long letterSpacing, Object decoration,
            Object align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextCompiledKt.compiledText(text, modifier, color, fontWeight, style, composer, defaults);
    }
}
