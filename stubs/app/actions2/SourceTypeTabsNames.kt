// The names that the tree's SourceTypeTabs (app/actions2, first commit) gives a playlist row's source and a category choice's key and label: forwarders only.
package app.actions2

import app.data.PlaylistSourceEntity
import parental.CategoryChoice

/** The row's source. */
val PlaylistRow.info: PlaylistSourceEntity get() = source

/** The category's key and label: its name. */
val CategoryChoice.key: String get() = name
val CategoryChoice.label: String get() = name
