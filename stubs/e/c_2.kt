// activity's OnBackPressedCallback under its lost name.
package e

typealias c_2 = androidx.activity.OnBackPressedCallback
