package app.media

/** The channel browser's tabs (app.ui.SettingsContent's mode 0), in the order its switcher lists them. */
enum class BrowseTab { ALL, FAVOURITES, CONTINUE }

/** A recently watched channel as the browser's continue tab lists it. */
data class RecentItem(val id: String, val name: String, val logoUrl: String?, val streamUrl: String)

/** The source the browser shows, which its reload action loads again (nothing in the tree constructs the browser). */
interface Source {
    fun reload()
}
