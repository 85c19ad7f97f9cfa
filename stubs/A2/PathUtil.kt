// Okio's File.toOkioPath and ResourceFileSystem's keepPath (resources that aren't .class files) under the names that
// ActionDispatcher's kind 14 gives them.
package A2

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object PathUtil {
    fun toPath(file: File): Path = file.toOkioPath()

    fun isDirectoryEntry(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
