// Stands in for activity's ActivityResultContracts under the lost name R8 merged them into (kind 0:
// OpenDocument, a file picked by MIME types).
package h

import androidx.activity.result.contract.ActivityResultContracts

class a_2(val kind: Int) : ActivityResultContracts.OpenDocument()
