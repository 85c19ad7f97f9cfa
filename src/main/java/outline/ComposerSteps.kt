package outline

import androidx.compose.runtime.Composer

/**
 * R8's outlines of composer steps that compiled Compose code repeats: each stands for the few
 * composer calls that the compiled bodies made in one call.
 */
object ComposerSteps {
    /** Ends the current group (a node when [isNode]), starts the replaceable group [key] and reads its slot. */
    fun nextRemembered(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** Stores a layout node's composite key hash and hands it to the node (Updater.set of SetCompositeKeyHash). */
    fun <T> setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Closes a layout: four ends, each a node's when its flag is set (e.g. group, node, group, group). */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }
}
