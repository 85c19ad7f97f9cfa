/*
 * Maps a fixed case number to one value and hands it to the callback on each invoke, so one class
 * can serve as many no-argument click handlers; the callback must accept every value below, null
 * included.
 */
@file:Suppress("INVISIBLE_REFERENCE") // app.compose.W_2 is Compose's internal NodeCoordinator

package app.ui

internal class CategoryAction(
    private val caseIndex: Int,
    private val onSelect: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Cases 0–3, 6–9 and 10–13 repeat the same four plans in order, so case 7 yields
            // MOVIES just as case 1 does.
            0 -> onSelect(OverlapPlan.LIVE)
            1 -> onSelect(OverlapPlan.MOVIES)
            2 -> onSelect(OverlapPlan.SERIES)
            3 -> onSelect(OverlapPlan.RADIOS)
            4 -> onSelect(PlaybackAuthorization.NOW)
            5 -> onSelect(PlaybackAuthorization.FULL)
            6 -> onSelect(OverlapPlan.LIVE)
            7 -> onSelect(OverlapPlan.MOVIES)
            8 -> onSelect(OverlapPlan.SERIES)
            9 -> onSelect(OverlapPlan.RADIOS)
            10 -> onSelect(OverlapPlan.LIVE)
            11 -> onSelect(OverlapPlan.MOVIES)
            12 -> onSelect(OverlapPlan.SERIES)
            13 -> onSelect(OverlapPlan.RADIOS)
            // Case 14 and any index outside 0–16 both yield null.
            14 -> onSelect(null)
            15 -> onSelect("")
            16 -> onSelect(app.compose.W_2.U)
            else -> onSelect(null)
        }
    }
}
