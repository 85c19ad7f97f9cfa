// Stands in for material3's TextKt under a lost name: `a` ProvideTextStyle(style, content) in its compiled form; `b`
// Text(text, ...) in its compiled form (TextForms draws it, with the arguments that the defaults mask gives).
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
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextForms.text(text, modifier, color, fontWeight, overflow, softWrap, maxLines, style, composer, defaults, textAlign);
    }

    /** The same, with the colour as Kotlin code hands over a Color value (boxed). */
    public static void b(String text, androidx.compose.ui.Modifier modifier, Object color, long fontSize, Object fontStyle,
            androidx.compose.ui.text.font.FontWeight fontWeight, Object fontFamily, long letterSpacing, Object decoration,
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextForms.text(text, modifier, TextForms.packed(color), fontWeight, overflow, softWrap, maxLines, style, composer, defaults, textAlign);
    }
}
