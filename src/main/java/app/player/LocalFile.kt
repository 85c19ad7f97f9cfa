/*
 * A loading state naming a local file; fileName returns that name, never null.
 */
package app.player

import app.math.UiHelpers

data class LocalFile(val name: String) : LoadingState(), UnavailableStatus {
    val fileName: String? get() = name
}
