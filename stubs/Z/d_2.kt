// Stands in for Compose's internal DragAndDropNode, which MediaUtils' copy of its contains check takes.
package Z

import androidx.compose.ui.Modifier

open class d_2 : Modifier.Node()
