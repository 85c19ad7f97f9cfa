// Activity's OnBackPressedDispatcher under its lost name (DispatchLambda2 kind 13: `a` is addCallback).
package d

typealias C_2 = androidx.activity.OnBackPressedDispatcher
