// The name that the player screen (ShowControls, HomeScreenKt.kt) gives the player's surface.
package app.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.Player

/** The player's video surface (app.playerview's, as PlayerScreenContent4 names it). */
@Composable
fun PlayerSurface(player: Player?, resizeMode: Int, modifier: Modifier) = app.playerview.PlayerSurface(player, resizeMode, modifier)
