@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// R8's outline holder kotlin.jvm.internal.k_2 as util.ListUtil calls it (an import alias), outside the kotlin package:
// Robolectric loads kotlin.* outside its sandbox, where Compose's classes aren't. `y` writes a node's composite key
// hash, `z` runs the materializer and opens the content group, `B` closes the content's groups and node (each flag says
// whether that end closes a node), over outline.ComposerSteps; `o` a lazy list's single item; `F` ColumnScope's weight; `s` joins a message's parts; `r` a string resource read in its own replaceable group.
package outline

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object NodeOutlines {
    fun y(hash: Int, composer: Composer, applied: Int, setter: Any) =
        ComposerSteps.setCompositeKeyHash(hash, composer, applied, setter as Any?.(Int) -> Unit)

    fun z(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) {
        invokeContent(materializer, updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Runs a compiled content lambda of one parameter (a ComposableLambda is also a Function2, which Kotlin's
     *  checked cast to a three-argument function refuses). */
    @JvmStatic
    fun invokeContent(content: Any, parameter: Any?, composer: Composer, changed: Int = 0) {
        if (content is ComposableLambda) content.invoke(parameter, composer, changed)
        else (content as (Any?, Composer, Int) -> Unit).invoke(parameter, composer, changed)
    }

    fun B(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposerSteps.endGroups(composer, first, second, third, fourth)

    /** LazyListScope.item(key, contentType, content) with its defaults mask (1 the key, 2 the content type: none). */
    fun o(scope: androidx.compose.foundation.lazy.LazyListScope, key: Any?, content: Any, defaults: Int) =
        scope.item(if (defaults and 1 != 0) null else key, null, uncheckedContent(content))

    /** A composable lambda handed on as it is (Kotlin's checked cast of a function type doesn't take a ComposableLambda). */
    private fun <T> uncheckedContent(content: Any): T = content as T

    fun F(modifier: Modifier, weight: Float): Modifier = with(ColumnScopeInstance) { modifier.weight(weight) }

    fun s(first: String, value: Float, last: String): String = first + value + last

    fun r(composer: Composer, key: Int, id: Int, reader: Composer, closesNode: Boolean): String {
        composer.startReplaceableGroup(key)
        val text = k4.x_2.N(reader, id)
        if (closesNode) composer.endNode() else composer.endReplaceableGroup()
        return text
    }
}
