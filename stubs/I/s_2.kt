// lifecycle's CreationExtras under its lost name.
package I

typealias s_2 = androidx.lifecycle.viewmodel.CreationExtras
