package app.lambdas2

import android.content.Context
import app.recording.shareRecordings
import java.io.File

/** Kind 18: hands a recording's part files to the system chooser. */
class SwitchLambda(private val context: Context, private val kind: Int, private val list: List<*>) : () -> Unit {
    override fun invoke() {
        shareRecordings(context, list.filterIsInstance<File>())
    }
}
