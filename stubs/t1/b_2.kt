// lifecycle's MutableCreationExtras under its lost name.
package t1

typealias b_2 = androidx.lifecycle.viewmodel.MutableCreationExtras
