// The names that the home screen's files (HomeScreenContent, KeyHandler, HomeScreenKt's player screen) give the
// player's classes and PlaybackChoices' members.
package app.player

/** The player's view model. */
typealias PlayerController = PlayerViewModel

/** The player's state. */
typealias PlayerStatus = PlayerState

/** A failed stream's state. */
typealias ErrorStatus = app.player.Error

/** The subtitle menu's state, as the compact bar (HomeScreenKt's PlayerLayout) hands it to the subtitle button. */
typealias PlayerItem = SubtitleUiState

/** The quality caps (null: none), the speeds and their labels. */
val qualityOptions: List<Int?> get() = PlaybackChoices.qualityOptions
val speedOptions: List<Float> get() = PlaybackChoices.speedOptions
fun qualityLabel(limitHeight: Int?): String = PlaybackChoices.qualityLabel(limitHeight)
fun speedLabel(speed: Float): String = PlaybackChoices.speedLabel(speed)
