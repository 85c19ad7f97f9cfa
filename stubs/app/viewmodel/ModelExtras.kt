// The lost name of lifecycle's CreationExtras.
package app.viewmodel

typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
