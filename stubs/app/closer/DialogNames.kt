@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for the private members of Compose's dialog host (DialogWrapper's layout, DialogLayout's
// content and its creation on attach, AbstractComposeView's parent context and composition) that
// ComposeUiHelpers' ComposeDialog, a copy of Compose's Dialog, uses: no served package exposes them
// under any name, so they are read, set and called through reflection on Compose's own objects.
package app.closer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.DialogWrapper

private fun declared(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

val DialogWrapper.dialogLayout: DialogLayout
    get() = declared(DialogWrapper::class.java, "dialogLayout").get(this) as DialogLayout

@Suppress("UNCHECKED_CAST")
var DialogLayout.content: @Composable () -> Unit
    get() = (declared(DialogLayout::class.java, "content\$delegate").get(this) as MutableState<@Composable () -> Unit>).value
    set(value) {
        (declared(DialogLayout::class.java, "content\$delegate").get(this) as MutableState<@Composable () -> Unit>).value = value
    }

var DialogLayout.shouldCreateCompositionOnAttachedToWindow: Boolean
    get() = declared(DialogLayout::class.java, "shouldCreateCompositionOnAttachedToWindow").getBoolean(this)
    set(value) = declared(DialogLayout::class.java, "shouldCreateCompositionOnAttachedToWindow").setBoolean(this, value)

val AbstractComposeView.parentContext: CompositionContext?
    get() = declared(AbstractComposeView::class.java, "parentContext").get(this) as CompositionContext?

fun AbstractComposeView.ensureCompositionCreated() {
    AbstractComposeView::class.java.getDeclaredMethod("ensureCompositionCreated").apply { isAccessible = true }.invoke(this)
}
