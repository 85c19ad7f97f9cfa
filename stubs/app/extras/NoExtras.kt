// The lost name of lifecycle's CreationExtras.Empty.
package app.extras

typealias NoExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
