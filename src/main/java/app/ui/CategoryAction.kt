package app.ui

/**
 * Several indexes pass the same HomeSection value. Index 14 and unknown indexes pass null, and 15
 * passes an empty string.
 */
internal class CategoryAction(
    private val caseIndex: Int,
    private val onSelect: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> onSelect(HomeSection.LIVE)
            1 -> onSelect(HomeSection.MOVIES)
            2 -> onSelect(HomeSection.SERIES)
            3 -> onSelect(HomeSection.RADIOS)
            4 -> onSelect(PlaybackAuthorization.NOW)
            5 -> onSelect(PlaybackAuthorization.FULL)
            6 -> onSelect(HomeSection.LIVE)
            7 -> onSelect(HomeSection.MOVIES)
            8 -> onSelect(HomeSection.SERIES)
            9 -> onSelect(HomeSection.RADIOS)
            10 -> onSelect(HomeSection.LIVE)
            11 -> onSelect(HomeSection.MOVIES)
            12 -> onSelect(HomeSection.SERIES)
            13 -> onSelect(HomeSection.RADIOS)
            14 -> onSelect(null)
            15 -> onSelect("")
            16 -> onSelect(app.compose.W_2.U)
            else -> onSelect(null)
        }
    }
}
