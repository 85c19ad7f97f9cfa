/*
 * Exercises the PIN guard through the keypad's own actions. enter() types digits into the input
 * state and presses submit, and the verify function's result decides whether onConfirm runs or a
 * message lands in the helper state. Locking by category, saving locked categories through
 * verifyPinCoroutine, and changing and disabling the PIN are checked on the same guard.
 */
package app.keypad

import androidx.compose.runtime.mutableStateOf
import app.account.verifyPinCoroutine
import app.ui.InputEditAction
import app.ui.SubmitInputAction
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parental.LoadDone
import parental.LoadEmpty
import parental.LoadIdle
import parental.LoadResult
import parental.PinGuard

/** The parental PIN through the keypad's actions and the locked-categories screen's save. */
@RunWith(RobolectricTestRunner::class)
class ParentalControlTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val guard = app.pinGuard()
    /**
     * input holds the typed digits and helper the message under the keypad; every enter() call
     * shares both, so text left by one call carries into the next.
     */
    private val input = mutableStateOf("")
    private val helper = mutableStateOf<String?>(null)

    /** Types [digits] on the keypad and presses its submit key, as KeypadContent wires them. */
    @Suppress("UNCHECKED_CAST")
    private fun enter(digits: String, verify: (String) -> LoadResult, onConfirm: (String) -> Unit) {
        // A '0' goes through InputEditAction with 8 and other digits through KeyClickAction:
        // typing "10", then "34" on the kept input, later yields the PIN 1034.
        digits.forEach { if (it == '0') InputEditAction(input, helper, 8)() else KeyClickAction(it, input, helper)() }
        val clock: () -> Long = { System.currentTimeMillis() }
        // The messages are bare format strings so the tests can read them: "left %d" shows as
        // "left 4".
        SubmitInputAction(verify as (String) -> Unit, onConfirm, "wait %s", clock as () -> Unit, "left %d", "too_short", "wrong", input, helper)()
    }

    @Test
    fun aPinSetOnTheKeypadLocksAdultCategoriesAndTheRightPinUnlocksThem() {
        assertFalse(guard.isCategoryLocked("XXX Adults"))
        // The create step takes a PIN of 4 to 8 digits, the confirmation turns the PIN on.
        val create = { pin: String -> if (PinGuard.isValidPinFormat(pin)) LoadIdle else LoadEmpty }
        enter("10", create) { guard.enable(it) }
        assertEquals("too_short", helper.value)
        enter("34", create) { guard.enable(it) }
        assertTrue(guard.isCategoryLocked("XXX Adults"))
        assertFalse(guard.isCategoryLocked("News"))

        // Cleared so the wrong PIN below is typed on an empty input.
        input.value = ""
        var unlocked = false
        enter("4321", guard::verifyPin) { unlocked = true }
        // A wrong PIN reports the tries left and empties the input.
        assertEquals("left 4", helper.value)
        assertEquals("", input.value)
        assertTrue(guard.isCategoryLocked("XXX Adults"))
        enter("1034", guard::verifyPin) { unlocked = true }
        assertTrue(unlocked)
        assertFalse(guard.isCategoryLocked("XXX Adults"))
    }

    @Test
    fun categoriesSavedOnTheLockedCategoriesScreenAreLocked() = runBlocking {
        guard.enable("2468")
        var closed = false
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        // The screen's OK: a wrong PIN saves nothing, the right one saves and closes.
        verifyPinCoroutine({ closed = true }, "wrong_pin", guard, "1357", mutableStateOf(setOf("Kids")), loading, error)
        assertEquals("wrong_pin", error.value)
        assertFalse(closed || loading.value)
        // "Kids " and "kids" are stored once, as "Kids", and match " KIDS" below: names are
        // compared trimmed and without case.
        verifyPinCoroutine({ closed = true }, "wrong_pin", guard, "2468", mutableStateOf(setOf("Kids ", "kids")), loading, error)
        assertTrue(closed)
        // Saving checked the PIN, which opened the unlock window: close it.
        guard.setLockedUntil(0)
        assertTrue(guard.isCategoryLocked(" KIDS"))
        assertFalse(guard.isCategoryLocked("News"))
        assertEquals("Kids", guard.pinStore.prefs.getString("locked_categories", null))
    }

    @Test
    fun disableAndChangeTakeTheRightPin() {
        guard.enable("1111")
        assertFalse(guard.changePin("2222", "3333"))
        assertTrue(guard.changePin("1111", "3333"))
        // After the change the old PIN no longer verifies.
        assertTrue(guard.verifyPin("1111") != LoadIdle)
        guard.disable()
        // With the PIN off, verifying gives LoadDone and nothing is locked.
        assertEquals(LoadDone, guard.verifyPin("3333"))
        assertFalse(guard.isCategoryLocked("Adult"))
    }

    @Test
    fun theKeypadTakesAtMostEightDigitsAndDeletesTheLast() {
        var submitted = ""
        // The ninth digit is dropped.
        enter("123456789", { LoadIdle }) { submitted = it }
        assertEquals("12345678", submitted)
        input.value = "12"
        // InputEditAction with 7 deletes the last digit, so "12" becomes "1".
        InputEditAction(input, helper, 7)()
        enter("", { LoadIdle }) { submitted = it }
        assertEquals("1", submitted)
    }
}
