/*
 * Checks the parental PIN guard the application provides: what verifyPin answers before and after
 * a PIN is stored, that a right PIN unlocks the Adult category, and how wrong tries count down to
 * a timed lock.
 */
package parental

import org.robolectric.RuntimeEnvironment
import eu.talmevio.iptv.TalmevioApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinGuardTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val guard = app.pinGuard()

    /**
     * Stores the guard's own hash of pin through PinStorage.
     */
    private fun setPin(pin: String) = PinStorage(app).saveCredentials(guard.hashPin(pin))

    @Test
    fun aRightPinUnlocksAdultCategoriesForAWhile() {
        assertEquals(LoadDone, guard.verifyPin("1234"))
        setPin("1234")
        assertTrue(guard.isCategoryLocked("Adult"))
        assertEquals(LoadIdle, guard.verifyPin("1234"))
        assertFalse(guard.isCategoryLocked("Adult"))
    }

    @Test
    fun fiveWrongPinsLockTheCheck() {
        setPin("1234")
        repeat(3) { guard.verifyPin("0000") }
        // A PIN with a letter counts as the fourth wrong try, leaving 1 attempt and no lock time.
        assertEquals(LoadRetry(1, 0L), guard.verifyPin("12a4"))
        val fifth = guard.verifyPin("0000") as LoadRetry
        assertEquals(0, fifth.attempts)
        assertTrue(fifth.lockedUntil - System.currentTimeMillis() in 25_000L..30_000L)
        assertEquals(LoadWaiting(fifth.lockedUntil), guard.verifyPin("1234"))
    }
}
