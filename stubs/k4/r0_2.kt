// Stands in for an R8-merged holder under a lost name: `d` the home screen's PIN dialog (app.ui.PinDialog) in its
// compiled form, as HomeScreen calls it.
package k4

import androidx.compose.runtime.Composer
import parental.PinGuard

object r0_2 {
    @JvmStatic
    fun d(pinGuard: PinGuard, onDismiss: () -> Unit, onConfirm: () -> Unit, subtitle: String?, composer: Composer, changed: Int) =
        app.ui.PinDialog(pinGuard, onDismiss, onConfirm, subtitle, composer, changed)
}
