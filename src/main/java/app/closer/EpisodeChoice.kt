package app.closer

/**
 * What a series' detail offers to play (app.watch's ResumeEpisode and NextEpisode); R8 merged this
 * base into the class that also holds ComposeUiHelpers' static helpers, whose name the code gives it.
 */
abstract class ComposeUiHelpers {
    companion object {
        /** The folder icon of ActionIcons, built on first use. */
        @JvmStatic
        var subtitlesIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

        /** [app.closer.indexOfInRange] as Java (IntArraySlice) calls it. */
        @JvmStatic
        fun indexOfInRange(array: IntArray, target: Int, start: Int, end: Int): Int = app.closer.indexOfInRange(array, target, start, end)

        /** The tree's [app.closer.closeFinally] as Java (SchemaMigration) calls it. */
        @JvmStatic
        fun closeQuietly(closeable: java.io.Closeable?, cause: Throwable?) = app.closer.closeFinally(closeable, cause)

        @JvmStatic
        fun formatPosition(positionMs: Long): String = app.util.formatPosition(positionMs)

        /** The series title bar's icon (ItemContent2 kind 3), which can't be told: a plain placeholder. */
        @JvmStatic
        fun titleIcon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.placeholderIcon("titleIcon")

        /** A key as ItemContent2 (kind 1) puts it in key_up_to. */
        @JvmStatic
        fun formatKey(key: Long): String = key.toString()

        /** [MenuActionButton] in its compiled form, as the hand-compiled bodies call it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun actionButton(text: String, icon: androidx.compose.ui.graphics.vector.ImageVector?, selected: Boolean, onClick: () -> Any?,
            composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
            app.compose.composed(composer) { MenuActionButton(text, icon, selected, onClick as () -> Unit) }
    }
}
