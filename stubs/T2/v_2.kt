// Tink's SecretBytes made from key bytes, as the lost constructor `v_2(kind, bytes)` makes it (the kind is unused).
package T2

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes

fun v_2(kind: Int, bytes: Bytes): SecretBytes = SecretBytes.copyFrom(bytes.toByteArray(), InsecureSecretKeyAccess.get())

/** Compose's DrawTransform under the same lost name (R8 merged DragAndDropEvent in: DispatchLambda2 kinds 10 and 11 read its one field, `u`). */
typealias v_2 = androidx.compose.ui.graphics.drawscope.DrawTransform
