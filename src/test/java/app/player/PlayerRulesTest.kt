package app.player

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import app.stream.SubtitleTracks
import app.stream.TextTrack
import app.subtitle.DefaultOrder
import app.subtitle.Sidecar
import app.subtitle.SidecarMatcher
import app.subtitle.SubtitleFormat
import app.subtitle.SubtitleBackground
import app.subtitle.SubtitleColor
import app.subtitle.SubtitleEdge
import app.subtitle.SubtitleSize
import app.subtitle.SubtitleStyleSettings
import app.subtitle.SubtitleTrack
import app.timer.ActivateAction
import app.timer.ChooseAction
import app.timer.NoEffect
import app.timer.OptionsNavigation
import app.timer.RemoteKey
import app.ui.SortComparator
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import math.computeFocusTarget
import navigation.NavResult

/** The player's rules: the subtitle tracks' and sidecar files' order, the recovery's overlay, the options panel's keys. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    private fun track(index: Int, language: String?, label: String, forced: Boolean = false) = SubtitleTrack(index, language, label, forced, false)

    @Test
    fun subtitleTracksGoByThePreferredLanguage() {
        val tracks = listOf(
            track(0, "pt-BR", "Brasil"), track(1, null, "Unknown"), track(2, "fr", "Zut"), track(3, "pt", "Forced", forced = true),
            track(4, "en", "English"), track(5, "pt-PT", "Portugal"), track(6, "de", "Achtung"),
        )
        // Portuguese first (Portugal before Brazil), then English, the others by label with the
        // unknown language last among them, forced tracks at the end.
        assertEquals(listOf(5, 0, 4, 6, 2, 1, 3), tracks.sortedWith(DefaultOrder.orderByLanguage("pt")).map { it.index })
        assertEquals(listOf(4, 6, 0, 5, 2, 1, 3), tracks.sortedWith(DefaultOrder.defaultOrder()).map { it.index })
        // Sidecar files in one language, as autoSelectTrack orders them: Portugal's first, the
        // hearing-impaired ones after the others, then by name with numbers in order.
        fun sidecar(name: String, variant: String?, sdh: Boolean = false) = Sidecar(File(name), SubtitleFormat.SUBRIP, "pt", variant, false, sdh)
        val sidecars = listOf(sidecar("a.pt-BR.srt", "pt-BR"), sidecar("b10.pt.srt", null), sidecar("c.pt.sdh.srt", null, sdh = true),
            sidecar("b9.pt.srt", null), sidecar("d.pt-PT.srt", "pt-PT"))
        val order = SortComparator(SortComparator(SidecarMatcher("pt", 0), 5), 6)
        assertEquals(listOf("d.pt-PT.srt", "b9.pt.srt", "b10.pt.srt", "c.pt.sdh.srt", "a.pt-BR.srt"), sidecars.sortedWith(order).map { it.file.name })

        // The menu numbers repeated labels in that order and keeps each track's own index.
        fun text(language: String?, label: String, forced: Boolean = false) = TextTrack(0, 0, label, language, forced, false, false)
        val state = SubtitleUiState.EMPTY.copy(
            available = listOf(text("fr", "Subs"), text("en", "Subs"), text("en", "Subs")), isVod = true, orderLanguage = "EN",
        )
        assertEquals(listOf(1 to "Subs", 2 to "Subs (2)", 0 to "Subs (3)"), state.buildDisplayItems().map { it.index to it.label })
        // A label in capitals marks the track SDH, and a role-flagged one that says so gets no second suffix.
        fun vtt(label: String, roleFlags: Int = 0) = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLabel(label).setRoleFlags(roleFlags).build()
        val group = Tracks.Group(TrackGroup(vtt("English SDH"), vtt("Deutsch CC", C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)), false,
            intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED), booleanArrayOf(false, false))
        assertEquals(listOf("English SDH" to true, "Deutsch CC" to true), SubtitleTracks.collectTextTracks(Tracks(listOf(group))).map { it.label to it.sdh })
        // The note on the preferred language: missing (with what there is), none at all, or nothing for live.
        assertEquals(PreferredMissing("Deutsch", listOf("Français", "English")), state.copy(preferredLanguage = "de").resolveSubtitleSource())
        assertEquals(NoneAvailable("Deutsch"), state.copy(available = emptyList(), preferredLanguage = "de").resolveSubtitleSource())
        assertEquals(NoSelection.INSTANCE, state.copy(preferredLanguage = "en").resolveSubtitleSource())
        assertEquals(NoSelection.INSTANCE, state.copy(isVod = false, preferredLanguage = "de").resolveSubtitleSource())
        // The stored style reads back from the settings' form, an unknown or missing part as the default's; blank is no style.
        assertEquals(SubtitleStyleSettings(SubtitleSize.LARGE, SubtitleColor.YELLOW, SubtitleBackground.NONE, SubtitleEdge.NONE),
            SubtitleStyleSettings.parseSelection("LARGE|YELLOW|NONE|NONE"))
        assertEquals(SubtitleStyleSettings.DEFAULT.copy(color = SubtitleColor.YELLOW), SubtitleStyleSettings.parseSelection("HUGE|YELLOW"))
        assertNull(SubtitleStyleSettings.parseSelection(" "))
    }

    @Test
    fun theOverlayFollowsTheRecovery() {
        val viewModel = PlayerViewModel(RuntimeEnvironment.getApplication() as TalmevioApplication)
        try {
            assertEquals(Error("gone"), viewModel.overlayState(PlayerUiState(PlaybackStatus.ERROR, "gone")))
            assertEquals(Loading, viewModel.overlayState(PlayerUiState(PlaybackStatus.BUFFERING)))
            assertEquals(Recovering("player_reconnecting"), viewModel.overlayState(PlayerUiState(PlaybackStatus.BUFFERING, reconnects = 2)))
            assertEquals(Ready, viewModel.overlayState(PlayerUiState(PlaybackStatus.PAUSED, reconnects = 2)))
        } finally {
            viewModel.player.release()
        }
    }

    /** The options panel's keys (the tree's computeFocusTarget, as the full-screen player's key handler runs it). */
    @Test
    fun theOptionsPanelsKeysMoveWithinItsRowsAndChoices() {
        // Three rows: the first with three choices (the second chosen), the second with none, the last with two.
        val choices = listOf(3, 0, 2)
        val chosen = listOf(1, 0, 5)
        fun key(nav: OptionsNavigation, key: RemoteKey, rows: Int = 3) =
            computeFocusTarget(nav, rows, { choices[it] }, { chosen[it] }, key)
        val top = OptionsNavigation()
        // Up and down stop at the first and last rows; Back, Menu and Left leave the panel.
        assertEquals(NavResult(top, null), key(top, RemoteKey.UP))
        val last = OptionsNavigation(0, 2, 0)
        assertEquals(NavResult(last, null), key(key(key(top, RemoteKey.DOWN).state, RemoteKey.DOWN).state, RemoteKey.DOWN))
        assertEquals(NavResult(top, NoEffect), key(top, RemoteKey.BACK))
        assertEquals(NavResult(top, NoEffect), key(top, RemoteKey.LEFT))
        // Right opens a row's choices at its chosen one (kept in range); a row without choices is activated by Center only.
        assertEquals(NavResult(OptionsNavigation(1, 0, 1), null), key(top, RemoteKey.RIGHT))
        val inLast = key(last, RemoteKey.RIGHT).state
        assertEquals(OptionsNavigation(1, 2, 1), inLast)
        assertEquals(NavResult(OptionsNavigation(0, 1, 0), ActivateAction(1)), key(OptionsNavigation(0, 1, 0), RemoteKey.CENTER))
        assertEquals(NavResult(OptionsNavigation(0, 1, 0), null), key(OptionsNavigation(0, 1, 0), RemoteKey.RIGHT))
        // Among the choices up and down stop at the ends, Center chooses and goes back to the rows, Back goes back without a choice.
        assertEquals(NavResult(inLast, null), key(inLast, RemoteKey.DOWN))
        val first = key(inLast, RemoteKey.UP).state
        assertEquals(NavResult(OptionsNavigation(0, 2, 0), ChooseAction(2, 0)), key(first, RemoteKey.CENTER))
        assertEquals(NavResult(OptionsNavigation(0, 2, 0), null), key(inLast, RemoteKey.BACK))
        assertEquals(NavResult(inLast, NoEffect), key(inLast, RemoteKey.MENU))
        // An empty panel keeps its place; only the leaving keys close it.
        assertEquals(NavResult(top, null), key(top, RemoteKey.DOWN, rows = 0))
        assertEquals(NavResult(top, NoEffect), key(top, RemoteKey.MENU, rows = 0))
    }
}
