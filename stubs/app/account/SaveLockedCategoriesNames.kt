// The names saveLockedCategories (first commit) calls the PIN check and the PIN store's preferences by.
package app.account

import parental.PinGuard
import parental.PinStorage

fun PinGuard.verifyPinCheck(pin: String) = verifyPin(pin)

fun PinStorage.prefs(): android.content.SharedPreferences = prefs
