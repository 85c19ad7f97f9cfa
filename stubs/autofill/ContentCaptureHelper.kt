// core's ContentCaptureSessionCompat step that makes a virtual child's autofill id (API 29).
package autofill

import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureHelper {
    fun newAutofillId(session: ContentCaptureSession, parent: AutofillId, virtualId: Long): AutofillId = session.newAutofillId(parent, virtualId)
}
