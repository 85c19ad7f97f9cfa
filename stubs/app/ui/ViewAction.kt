// Stands in for the lost merged Runnable whose kind 14 shows the soft keyboard for a view (core's
// SoftwareKeyboardControllerCompat).
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

class ViewAction(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
    }
}
