// The material3 composables in the compiled form that hand-compiled bodies call them by (the composer,
// the change bits and the defaults mask last, a colour as its packed long): each runs the library's
// method of that form, which applies the defaults the mask names.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.window.PopupProperties
import java.lang.reflect.Method

private fun compiled(facade: String, name: String, vararg types: Class<*>): Method =
    Class.forName("androidx.compose.material3.$facade").getMethod(name, *types)

private val composerClass = Composer::class.java
private val int = Int::class.javaPrimitiveType!!
private val long = Long::class.javaPrimitiveType!!
private val float = Float::class.javaPrimitiveType!!
private val boolean = Boolean::class.javaPrimitiveType!!

/** A colour as compiled code passes it: packed in a long (a Color here is packed too). */
private fun packed(color: Any): Long = if (color is Color) color.value.toLong() else color as Long

private val iconMethod by lazy {
    compiled("IconKt", "Icon-ww6aTOc", ImageVector::class.java, String::class.java, Modifier::class.java, long, composerClass, int, int)
}

/**
 * The tint may be a Color or a Long that is already packed, unlike the library's form, which takes
 * only the long. Any other type fails with a ClassCastException before the library is reached.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, defaults: Int) {
    // Method.invoke wraps anything the library's composable throws in an
    // InvocationTargetException, unlike a direct call, and every function here calls through it. A
    // name that the lookup does not find fails with NoSuchMethodException only when the function
    // is first called.
    iconMethod.invoke(null, imageVector, contentDescription, modifier, packed(tint), composer, changed, defaults)
}

private val textMethod by lazy {
    compiled(
        "TextKt", "Text--4IGK_g", String::class.java, Modifier::class.java, long, long, FontStyle::class.java,
        FontWeight::class.java, FontFamily::class.java, long, TextDecoration::class.java, TextAlign::class.java, long, int,
        boolean, int, int, Function1::class.java, TextStyle::class.java, composerClass, int, int, int,
    )
}

fun Text(
    text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    textMethod.invoke(
        null, text, modifier, packed(color), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
    )
}

private val dropdownMenuMethod by lazy {
    compiled(
        "AndroidMenu_androidKt", "DropdownMenu-4kj-_NE", boolean, Function0::class.java, Modifier::class.java, long,
        ScrollState::class.java, PopupProperties::class.java, Function3::class.java, composerClass, int, int,
    )
}

fun DropdownMenu(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
    properties: PopupProperties?, content: Any, composer: Composer, changed: Int, defaults: Int,
) {
    dropdownMenuMethod.invoke(null, expanded, onDismissRequest, modifier, offset, scrollState, properties, content, composer, changed, defaults)
}

private val linearProgressMethod by lazy {
    compiled("ProgressIndicatorKt", "LinearProgressIndicator-_5eSR-E", Function0::class.java, Modifier::class.java, long, long, int, composerClass, int, int)
}

fun LinearProgressIndicator(
    progress: () -> Float, modifier: Modifier?, color: Any, trackColor: Any, strokeCap: Int, composer: Composer, changed: Int, defaults: Int,
) {
    linearProgressMethod.invoke(null, progress, modifier, packed(color), packed(trackColor), strokeCap, composer, changed, defaults)
}

private val circularProgressMethod by lazy {
    compiled("ProgressIndicatorKt", "CircularProgressIndicator-LxG7B9w", Modifier::class.java, long, float, long, int, composerClass, int, int)
}

fun CircularProgressIndicator(
    modifier: Modifier?, color: Any, strokeWidth: Float, trackColor: Any, strokeCap: Int, composer: Composer, changed: Int, defaults: Int,
) {
    circularProgressMethod.invoke(null, modifier, packed(color), strokeWidth, packed(trackColor), strokeCap, composer, changed, defaults)
}

private val buttonMethod by lazy {
    compiled(
        "ButtonKt", "Button", Function0::class.java, Modifier::class.java, boolean, Shape::class.java, ButtonColors::class.java,
        ButtonElevation::class.java, BorderStroke::class.java, PaddingValues::class.java, MutableInteractionSource::class.java,
        Function3::class.java, composerClass, int, int,
    )
}

fun Button(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
    border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
    content: Any, composer: Composer, changed: Int, defaults: Int,
) {
    buttonMethod.invoke(
        null, onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults,
    )
}
