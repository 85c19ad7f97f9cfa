// The lost name of lifecycle's CreationExtras.Empty.
package app.extras

typealias NoExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty

/** CreationExtras under the lost name NavViewModelFactory gives it. */
typealias ExtrasHolder = androidx.lifecycle.viewmodel.CreationExtras

/** The same empty extras under the name math/UiHelpers reads. */
object EmptyExtras {
    val INSTANCE: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
