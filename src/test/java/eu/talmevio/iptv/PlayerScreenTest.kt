package eu.talmevio.iptv

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import app.auth2.signIn
import app.diagnostics.DiagLog
import androidx.datastore.preferences.core.edit
import app.data.ChannelEntity
import app.data.DownloadEntity
import app.data.ServiceHolder
import app.data.preferredSubtitleLanguage
import app.data.secondarySubtitleLanguage
import app.data.subtitleStyle
import app.prefs.set
import app.recording.dao
import backend.ClientBackendStub
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import provider.IptvProviderStub

/** The tree's player from the program's start: the panel, the full-screen player's bar and options, errors and subtitles; the home screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val provider = IptvProviderStub().start()

    // The log is the process's: each test reads only its own entries.
    init { synchronized(DiagLog.queue) { DiagLog.queue.clear() } }
    private val controller = lazy {
        // Lifecycle keeps the view model factory of the first application in a static; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    private val screen = ComposeScreen(true) { ComposeScreen.content(controller.value.get()) }

    @After
    fun stop() {
        if (controller.isInitialized()) controller.value.pause().stop().destroy()
        repeat(20) { screen.advance(10) }
        provider.stop()
    }

    /** Waits, the clock going on by [stepMs] a look, until [label] shows; returns what shows. */
    private fun shows(label: String, stepMs: Long = 2): List<String> = showsWhen(label, stepMs) { label in it }

    private fun showsWhen(what: String, stepMs: Long, done: (List<String>) -> Boolean): List<String> {
        val shown = screen.texts { screen.advance(stepMs); done(it) }
        assertTrue("$what not in $shown", done(shown))
        return shown
    }

    /**
     * What shows once the title plays in the home screen's player (which shows no status text): its
     * player ready, or ended (Robolectric has no decoders, so a title may play through at once), and no fault.
     */
    private fun played() = showsWhen("playing", 20) { shown ->
        val player = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player
        player != null && player.playerError == null && player.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) && "Retry" !in shown
    }

    /** Clicks [label] (a content description too) once it is there, the clock going on meanwhile. */
    private fun clickWhenThere(label: String) {
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { screen.click(label) }.isFailure) {
            assertTrue("no $label to click", System.currentTimeMillis() < end)
            screen.advance(2)
            screen.layOut()
        }
    }

    private fun open(menuItem: String) {
        shows(menuItem)
        screen.click(menuItem)
    }

    private fun importTheXtreamSource() =
        runBlocking { app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null) }

    /** From the main menu: the movies, their refresh, the stand-in's film and its play button. */
    private fun playTheFilm() {
        open("menu_movies")
        open("catalog_refresh")
        open("A Film")
        open("catalog_play")
    }

    private fun logged(text: String) = synchronized(DiagLog.queue) { DiagLog.queue.any { text in it.text } }

    @Test
    fun theDrawersFavouritesOpenTheLiveFavouritesAndCloseIt() {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        open("menu_live_tv")
        shows("1  Kids")
        // A drag from the left edge of the compact screen opens the drawer.
        val view = ComposeScreen.content(controller.value.get()).first().view
        val density = view.resources.displayMetrics.density
        val y = view.height / 2f
        fun touch(action: Int, dp: Int) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, dp * density, y, 0))
            screen.advance(16)
        }
        touch(MotionEvent.ACTION_DOWN, 40)
        for (dp in 50..200 step 10) touch(MotionEvent.ACTION_MOVE, dp)
        touch(MotionEvent.ACTION_UP, 200)
        shows("home_parental_lock")
        screen.click("live_favorite", last = true)
        // The live plan's favourites, none yet: the channel's row goes, and so does the drawer.
        showsWhen("favourites", 2) { "1  Kids" !in it && "home_parental_lock" !in it }
    }

    @Test
    fun aChannelPlaysInThePanelAndItsOptionsAct() {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        open("menu_live_tv")
        shows("1  Kids")
        screen.click("1  Kids")
        // The panel: the channel's name and its status, its play/pause button, and the full-screen switch.
        val panel = shows("status_playing")
        assertTrue(panel.containsAll(listOf("Kids", "player_fullscreen")))
        clickWhenThere("Pause")
        shows("status_paused")
        clickWhenThere("Play")
        shows("status_playing")
        // The full-screen player's options (its compact bar's icon): quality, screen size, favourite; no speed for a live channel.
        screen.click("player_fullscreen")
        shows("player_close")
        screen.clickUnlabelled()
        assertTrue(shows("option_quality: Auto").none { it.startsWith("option_playback_speed") })
        screen.click("option_quality: Auto")
        screen.click("Up to 720p")
        // The choice applies and the panel goes back to its rows (ScreenLambda2).
        showsWhen("the rows again", 2) { "option_quality: Up to 720p" in it && "Up to 720p" !in it }
        // The screen size: the video is zoomed.
        screen.click("option_screen_size: Fit")
        screen.click("Zoom")
        showsWhen("the size", 2) { "option_screen_size: Zoom" in it && "Zoom" !in it }
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().single().resizeMode)
        screen.click("action_add_favorite")
        shows("action_remove_favorite")
        assertEquals(listOf("Kids"), runBlocking { app.repository().favorites.first() }.map { it.name })
    }

    /** The settings' subtitle languages reach the player through the home screen's LanguageEffect (the tree's MetadataUpdater): a channel prefers them. */
    @Test
    fun aChannelPrefersTheSettingsSubtitleLanguages() {
        runBlocking { ServiceHolder.storeFor(app).edit { it[preferredSubtitleLanguage] = "pt-BR"; it[secondarySubtitleLanguage] = "en" } }
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        open("menu_live_tv")
        shows("1  Kids")
        screen.click("1  Kids")
        shows("status_playing")
        val player = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().first().player!!
        assertEquals(listOf("pt", "en"), player.trackSelectionParameters.preferredTextLanguages)
    }

    /** A recording of the playing channel that runs low on storage: the player's event opens the dialog (the tree's PlaybackStartLambda), whose stop ends it. */
    @Test
    fun aRecordingLowOnStorageOpensTheStopDialog() {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        val recorder = app.recordingManager()
        open("menu_live_tv")
        shows("1  Kids")
        screen.click("1  Kids")
        shows("status_playing")
        screen.click("player_fullscreen")
        clickWhenThere("action_record")
        val dialog = ComposeScreen(true) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty()
        }
        dialog.texts { screen.advance(2); "recording_notice_accept" in it }
        dialog.click("recording_notice_accept")
        val id = showsWhen("the recording", 20) { recorder.active.value != null }.let { recorder.active.value!!.id }
        // Then the recording volume has 512 MiB free: above the floor that stops a recording, under the warning.
        ReflectionHelpers.setField(recorder, "availableBytes", { _: File -> 512L * 1024 * 1024 })
        assertTrue(dialog.texts { screen.advance(100); "home_record_low_space" in it }.contains("home_record_stop"))
        dialog.click("home_record_stop")
        screen.texts { screen.advance(20); recorder.active.value == null }
        assertEquals("STORAGE_FULL", runBlocking { recorder.dao.findById(id)!! }.stopReason)
    }

    @Test
    fun aSwipeOnThePlayersRightSideSetsTheVolumeInThePanelAndFullScreen() {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        open("menu_live_tv")
        shows("1  Kids")
        screen.click("1  Kids")
        shows("status_playing")
        val audio = controller.value.get().getSystemService(AudioManager::class.java)!!
        val music = AudioManager.STREAM_MUSIC
        audio.setStreamVolume(music, 5, 0)
        val view = ComposeScreen.content(controller.value.get()).first().view
        /** A swipe at [x] (of the player's width) from [from] to [to] (of its height) over [player]'s place. */
        fun swipe(player: View, x: Float, from: Float, to: Float) {
            val at = IntArray(2).also { player.getLocationInWindow(it) }
            val origin = IntArray(2).also { view.getLocationInWindow(it) }
            fun touch(action: Int, y: Float) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                    at[0] - origin[0] + x * player.width, at[1] - origin[1] + y * player.height, 0))
                screen.advance(16)
            }
            touch(MotionEvent.ACTION_DOWN, from)
            for (i in 1..10) touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10)
            touch(MotionEvent.ACTION_UP, to)
        }
        fun volumeSteps(player: View, x: Float): Pair<Int, Int> {
            val start = audio.getStreamVolume(music)
            swipe(player, x, 0.8f, 0.2f)
            val raised = audio.getStreamVolume(music)
            swipe(player, x, 0.2f, 0.8f)
            return (raised - start) to (audio.getStreamVolume(music) - raised)
        }
        // The panel (the tree's renderPlayer): its right part's swipe steps the music volume, its left part's none.
        val panel = views(view).filterIsInstance<PlayerView>().first()
        assertEquals(0 to 0, volumeSteps(panel, 0.5f))
        val (up, down) = volumeSteps(panel, 0.9f)
        assertTrue("panel volume +$up $down", up > 0 && down < 0)
        // The full-screen player (the tree's drag handlers): the right half's swipe, a step per part of the player's height.
        screen.click("player_fullscreen")
        shows("player_close")
        val (fullUp, fullDown) = volumeSteps(view, 0.8f)
        assertTrue("full-screen volume +$fullUp $fullDown", fullUp > 0 && fullDown < 0)
    }

    /** The live sections' default is the first one that is not adult (an adult group listed first, the next opens). */
    @Test
    fun theFirstLiveSectionThatIsNotAdultOpens() {
        provider.live.add(0, IptvProviderStub.Live(9, "Night Films", "Adult XXX", null, null))
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        open("menu_live_tv")
        assertTrue("1  Night Films" !in shows("1  Kids"))
    }

    @Test
    fun aFailingStreamRecoversAndATitleRetries() {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        // A live channel whose server fails reconnects by itself and plays once it answers again.
        provider.failing += 3
        open("menu_live_tv")
        shows("1  Kids")
        screen.click("1  Kids")
        // ExoPlayer itself retries the loads for some seconds before the player's reconnects.
        shows("player_reconnecting", 100)
        provider.failing.clear()
        // Once the stream plays again the reconnects are over (their note goes) and no error shows.
        val recovered = screen.texts { screen.advance(20); "player_reconnecting" !in it }
        assertTrue(recovered.toString(), "player_reconnecting" !in recovered && "status_error" !in recovered)

        // A title whose server fails shows the fault; the retry reopens it.
        importTheXtreamSource()
        provider.failing += 11
        controller.value.get().onBackPressedDispatcher.onBackPressed()
        // Leaving the home screen lets the live channel play on.
        screen.texts { logged("left the player screen") }
        assertTrue(logged("left the player screen: live keeps playing"))
        playTheFilm()
        // The home screen shows the fault's text with its retry.
        val error = shows("Retry", 100)
        assertTrue(error.toString(), error.any { it.startsWith("This title") })
        provider.failing.clear()
        screen.click("Retry")
        assertTrue(played().none { it.startsWith("This title") || it == "Retry" })
        // No account signed in: the subtitle row lists the online lookup disabled, with the note saying so.
        open("action_more_options")
        open("option_subtitles: option_off")
        assertTrue(shows("subtitle_online_needs_account").contains("option_get_online_subtitles"))
    }

    @Test
    fun aSubtitleFoundOnlineIsShownWithTheStoredStyle() {
        val backend = ClientBackendStub().start()
        try {
            assertEquals(activation.ActivationSucceeded, signIn(app, backend))
            backend.subtitles += ClientBackendStub.Subtitle("s1", "en", null, "A Film", "A.Film.2020", "WEBVTT\n\n00:00:00.500 --> 00:00:20.000\nHello\n")
            runBlocking {
                ServiceHolder.storeFor(app).edit { it[subtitleStyle] = "LARGE|YELLOW|OPAQUE|SHADOW"; it[preferredSubtitleLanguage] = "en" }
            }
            importTheXtreamSource()
            playTheFilm()
            // A title plays in the home screen's player, whose options offer its audio track.
            played()
            open("action_more_options")
            val audio = showsWhen("the audio row", 2) { shown -> shown.any { it.startsWith("option_audio_track: ") } }.first { it.startsWith("option_audio_track: ") }
            screen.click(audio)
            screen.click(audio.removePrefix("option_audio_track: "))
            screen.texts { logged("audio track selected") }
            assertTrue(logged("audio track selected"))
            // A title plays at the chosen speed.
            open("option_playback_speed: Normal (1x)")
            open("1.5x")
            shows("option_playback_speed: 1.5x")
            // The subtitle menu searches the backend in the preferred language; the result is attached.
            open("option_subtitles: option_off")
            open("option_get_online_subtitles")
            screen.texts { screen.advance(50); logged("subtitle online en: Found") }
            assertTrue(synchronized(DiagLog.queue) { DiagLog.queue.map { it.text }.filter { "subtitle" in it } }.toString(), logged("subtitle online en: Found(language=en, fromCache=false)"))
            // Shown with the stored style: yellow on black, shadowed, large.
            val subtitles = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().first().subtitleView!!
            val style = ReflectionHelpers.getField<CaptionStyleCompat>(subtitles, "style")
            assertEquals(android.graphics.Color.YELLOW, style.foregroundColor)
            assertEquals(android.graphics.Color.BLACK, style.backgroundColor)
            assertEquals(CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, style.edgeType)
            assertEquals(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.35f, ReflectionHelpers.getField<Float>(subtitles, "defaultTextSize"), 0.0001f)
            // The subtitle row (the search closed the options) turns it off again.
            open("action_more_options")
            val attached = { row: String -> row.startsWith("option_subtitles: ") && row != "option_subtitles: option_off" }
            screen.click(showsWhen("the subtitle row", 2) { shown -> shown.any(attached) }.first(attached))
            open("option_off")
            screen.texts { logged("subtitle track selected: off") }
            assertTrue(logged("subtitle track selected: off"))
        } finally {
            backend.stop()
        }
    }

    /** A finished download of the catalogue title movie:11 (the stand-in's, saved as "1.mkv"), played from the downloads screen; its player. */
    private fun playDownload(file: File = File(app.filesDir, "1.mkv")): Player {
        runBlocking { app.repository().importM3u("Home", provider.playlistUrl) }
        file.writeBytes(URL("${provider.baseUrl}/movie/demo/secret/11.mkv").readBytes())
        runBlocking {
            app.downloadDao.insert(DownloadEntity(0, "MOVIE", "M3U", "movie:11", null, "A Film", null, null, null, null, null, null,
                "DONE", file.length(), file.length(), file.path, null, "talmevio", 1, 1))
        }
        open("menu_downloads")
        open("downloads_play")
        played()
        return views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().first().player!!
    }

    @Test
    fun aFinishedDownloadPlaysInThePlayerWhenOpened() {
        val file = File(app.filesDir, "1.mkv")
        // The home screen's player plays the file itself, under the title it was saved under.
        val player = playDownload(file)
        assertEquals(Uri.fromFile(file), player.currentMediaItem!!.localConfiguration!!.uri)
        assertEquals("A Film", player.mediaMetadata.title)
        // Leaving the home screen for the settings (back opens its menu) pauses the title and keeps it loaded.
        controller.value.get().onBackPressedDispatcher.onBackPressed()
        open("menu_settings")
        screen.texts { logged("left the player screen") }
        assertTrue(logged("left the player screen: movie paused, kept loaded"))
        assertFalse(player.playWhenReady)
        assertEquals(Uri.fromFile(file), player.currentMediaItem!!.localConfiguration!!.uri)
    }

    /** The player's download of the playing title (its top bar, the tree's AccountPanelContent): queued by URL, told by the tree's ActionLambda2 (kind 1). */
    @Test
    fun thePlayersDownloadQueuesThePlayingTitle() {
        importTheXtreamSource()
        playTheFilm()
        played()
        clickWhenThere("player_download")
        screen.texts { screen.advance(10); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("download_waiting", ShadowToast.getTextOfLatestToast())
        val row = runBlocking { app.downloadManager().downloads.first() }.single()
        assertEquals("A Film" to "DIRECT", row.title to row.source)
        runBlocking { app.downloadManager().cancel(row.entityId) }
    }

    /**
     * A subtitle file of one's own, picked in the subtitle button's menu (the tree's SearchScreen and RecoveryMenuContent) while a
     * title plays: its cue due at the player's position shows on the video, and the menu's offset nudge shows them later.
     */
    @Test
    fun aSubtitleFileOfOnesOwnShowsItsCuesWithTheMenusOffset() {
        val backend = ClientBackendStub().start()
        try {
            assertEquals(activation.ActivationSucceeded, signIn(app, backend))
            backend.subtitles += ClientBackendStub.Subtitle("s1", "en", "movie:11", "A Film", "A.Film", "WEBVTT\n\n00:00:00.000 --> 10:00:00.000\nOnline\n")
            // Paused ten seconds in, the title stays there while the cues are read.
            playDownload().apply { pause(); seekTo(10_000) }
            val subtitles = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().first().subtitleView!!
            val cues = { ReflectionHelpers.getField<List<Cue>?>(subtitles, "cues").orEmpty().map { it.text.toString() } }
            // The options' online lookup puts the backend's choice for the catalogue title on; the subtitle button shows.
            open("action_more_options")
            open("option_subtitles: option_off")
            open("option_get_online_subtitles")
            showsWhen("the online cue", 20) { cues() == listOf("Online") }
            // The menu's file: one cue before the player's position, one from a little before it on.
            val own = File(app.cacheDir, "own.vtt").apply {
                writeText("WEBVTT\n\n00:00.000 --> 00:09.700\nEarlier\n\n00:09.700 --> 01:00.000\n<B.loud>Now</B>\n")
            }
            val menu = ComposeScreen(true) { popups() }
            clickWhenThere("option_subtitles")
            menu.texts { screen.advance(2); "player_subtitles_load_file" in it }
            menu.click("player_subtitles_load_file")
            val activity = shadowOf(controller.value.get())
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(own)))
            showsWhen("its cue", 20) { cues() == listOf("Now") }
            val bold = ReflectionHelpers.getField<List<Cue>>(subtitles, "cues").single().text as Spanned
            assertEquals(1, bold.getSpans(0, 3, StyleSpan::class.java).count { it.style == Typeface.BOLD })
            // Half a second later: the earlier cue is the one due.
            clickWhenThere("option_subtitles")
            menu.texts { screen.advance(2); "+500" in it }
            menu.click("+500")
            showsWhen("the earlier cue", 20) { cues() == listOf("Earlier") }
        } finally {
            backend.stop()
        }
    }

    /**
     * Signed in, a title of the account's catalogue plays through the account's watch session (the tree's MovieTask, then
     * PlaybackLoader): the player opens the backend's stream as a movie under the title's name, and its subtitle menu finds
     * the backend's subtitle for the title.
     */
    @Test
    fun aTitleOfTheAccountsCataloguePlaysAsAMovieWithItsSubtitles() {
        val backend = ClientBackendStub().start()
        try {
            backend.channels += JSONObject().put("channel_ref", "hf").put("display_name", "Harbour Film").put("content_type", "vod").put("category", "Sea")
            backend.streams["hf"] = URL("${provider.baseUrl}/movie/demo/secret/11.mkv").readBytes()
            backend.subtitles += ClientBackendStub.Subtitle("s1", "en", "hf", "Harbour Film", "Harbour.Film", "WEBVTT\n\n00:00:00.000 --> 10:00:00.000\nAhoy\n")
            signIn(app, backend)
            // With the account's catalogue cached, the start opens the main menu.
            runBlocking { app.database.widCatalogDao().insertAll(listOf(ChannelEntity("ch1", "live", "One", null, null, null, null, 0L))) }
            open("menu_movies")
            open("Harbour Film")
            open("catalog_play")
            played()
            val view = views(controller.value.get().window.decorView).filterIsInstance<PlayerView>().first()
            val player = view.player!!
            assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/stream/hf"))
            assertEquals("Harbour Film", player.mediaMetadata.title)
            assertTrue(logged("start movie session"))
            val subtitles = view.subtitleView!!
            open("action_more_options")
            open("option_subtitles: option_off")
            open("option_get_online_subtitles")
            showsWhen("the online cue", 20) { ReflectionHelpers.getField<List<Cue>?>(subtitles, "cues").orEmpty().map { it.text.toString() } == listOf("Ahoy") }
        } finally {
            backend.stop()
        }
    }

    /** The Compose roots of the windows over the activity's (a dropdown menu's popup). */
    private fun popups(): List<androidx.compose.ui.platform.ViewRootForTest> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val content = controller.value.get().window.decorView
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it !== content }.flatMap { ComposeScreen.composeRoots(it) }
    }

}
