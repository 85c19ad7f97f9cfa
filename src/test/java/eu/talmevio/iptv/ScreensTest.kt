package eu.talmevio.iptv

import app.recording.store
import android.app.Application
import android.content.Context
import android.net.Uri
import app.recording.dao
import android.os.Looper
import java.time.Duration
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.auth2.signIn
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.watch2.WatchViewModel
import app.player.PlayerViewModel
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import app.epg.EpgGridFactory
import app.data.SourceType
import app.playlist2.SourceDraft
import java.io.File
import backend.ClientBackendStub
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import provider.IptvProviderStub
import provider.XmltvServer

/** The main menu's Playlists, Downloads and Recordings and the guide grid routes, opened through the program's start. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun aSourceAddedInPlaylistsIsValidatedImportedAndKeptInTheSettings() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            setUp(activity, provider.playlistUrl, null)
            click(activity, "menu_change_playlist")
            // The manager's title, the source's row, and the mark of the source in use.
            val shown = texts(activity) { "Home" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("string_7f0d01e3", "Home", "string_7f0d01c8")))
            // The add form refuses an address that is not http(s), then stores the source and imports it.
            click(activity, "string_7f0d01c9")
            click(activity, "string_7f0d01e5")
            type(activity, "Name", "Backup")
            type(activity, "Playlist URL", "ftp://backup")
            click(activity, "Save")
            assertTrue("string_7f0d01d3" in texts(activity) { "string_7f0d01d3" in it })
            val backupUrl = provider.playlistUrl + "&b=1"
            type(activity, "Playlist URL", backupUrl)
            click(activity, "Save")
            texts(activity) { "Backup" in it && "Save" !in it }
            runUntil { source(app, "Backup")?.channelCount == 3 }
            // In use: the settings, kept in DataStore, name it, also for the application created again.
            click(activity, "Backup")
            click(activity, "string_7f0d01c8")
            runUntil { runBlocking { app.playlistSettings.configFlow.first() }.url == backupUrl }
            assertTrue(File(app.filesDir, "datastore/settings.preferences_pb").isFile)
            val again = TalmevioApplication()
            ReflectionHelpers.callInstanceMethod<Any>(Application::class.java, again, "attach", ClassParameter.from(Context::class.java, app.baseContext))
            assertEquals(listOf("Backup", backupUrl), again.playlistSettings.store.value.let { listOf(it.name, it.url) })
            // Back returns to the main menu.
            click(activity, "string_7f0d0263")
            assertTrue("menu_live_tv" in texts(activity) { "Home" !in it && "menu_live_tv" in it })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /** The source form's file choice (the tree's DispatchLambda2 kind 26): the file becomes the source's URL and names it. */
    @Test
    fun aPlaylistFileChosenInTheSourceFormNamesTheSource() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            setUp(activity, provider.playlistUrl, null)
            click(activity, "menu_change_playlist")
            click(activity, "string_7f0d01c9")
            click(activity, "string_7f0d01e4")
            texts(activity) { "string_7f0d01d9" in it }
            click(activity, "Choose file")
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.parse("content://docs/document/Family%20List.m3u")))
            assertTrue("string_7f0d01d6" in texts(activity) { "string_7f0d01d6" in it })
            // The name field holds the file's name.
            type(activity, "Family List", "Family")
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theMenusRefreshReimportsEverySourceAndPlaylistsRenamesAndDeletesRows() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            setUp(activity, provider.playlistUrl, null)
            runBlocking { app.repository().createSource(SourceDraft("Backup", SourceType.M3U_URL, url = provider.playlistUrl + "&b=1"), false) }
            // Refresh imports every source again: each shows its second generation.
            click(activity, "menu_refresh")
            runUntil { sources(app).map { it.activeGeneration } == listOf(2, 2) }
            // With the provider gone, a refresh keeps each source's channels and the row shows why.
            provider.stop()
            click(activity, "menu_refresh")
            runUntil { sources(app).all { it.importState == "FAILED" } }
            assertEquals(6, runBlocking { app.database.channelDao().count() })
            click(activity, "menu_change_playlist")
            assertTrue(texts(activity) { shown -> shown.count { "unreachable" in it } == 2 }.count { "unreachable" in it } == 2)
            // Rename and delete act on the chosen row (here the one in use, which the settings follow);
            // the deleted source's channels go with it, and the settings name no playlist then.
            click(activity, "Home")
            click(activity, "string_7f0d01e0")
            type(activity, "Home", "Kitchen")
            click(activity, "OK")
            assertTrue("Kitchen" in texts(activity) { "Kitchen" in it })
            runUntil { app.playlistSettings.store.value.name == "Kitchen" }
            click(activity, "Kitchen")
            click(activity, "string_7f0d01dd")
            click(activity, "OK")
            assertTrue("Kitchen" !in texts(activity) { "Kitchen" !in it })
            assertEquals(listOf("Backup"), sources(app).map { it.name })
            assertEquals(3, runBlocking { app.database.channelDao().count() })
            assertEquals("", app.playlistSettings.store.value.url)
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    private fun sources(app: TalmevioApplication) = runBlocking { app.repository().playlistSources.first() }

    private fun source(app: TalmevioApplication, name: String) = sources(app).firstOrNull { it.name == name }

    /** Runs the main looper until [condition] holds (imports run on other threads), 10 s at most. */
    private fun clickWhenShown(activity: MainActivity, label: String) {
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { click(activity, label) }.isFailure) {
            assertTrue("no $label to click", System.currentTimeMillis() < end)
            texts(activity) { true }
            Thread.sleep(20)
        }
    }

    @Test
    fun theGuideGridShowsTheProgrammesAsksForALockedCategorysPinAndRecords() {
        val provider = IptvProviderStub().start()
        val guide = XmltvServer().start()
        try {
            val start = EpgGridFactory.alignToHalfHour(System.currentTimeMillis())
            guide.programmes += XmltvServer.Programme("news1", "Morning News", start, start + 3_600_000L)
            guide.programmes += XmltvServer.Programme("news1", "Late News", start + 7_200_000L, start + 10_800_000L)
            guide.programmes += XmltvServer.Programme("sport", "Match", start, start + 7_200_000L)
            provider.live += IptvProviderStub.Live(4, "Night Films", "XXX Adults", null, null)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            setUp(activity, provider.playlistUrl, guide.baseUrl + "/guide.xml")
            app.pinGuard().enable("1357")
            // Live TV (not in this branch) opens the grid at the playing channel, as here.
            navController(activity).navigate("epg_grid?channelUrl=" + Uri.encode("${provider.baseUrl}/live/demo/secret/1.ts"))
            // The setup keeps the guide's address; the grid's refresh reads the guide into the database.
            texts(activity) { "News One HD" in it }
            // While the rows load, a spinner stands where the refresh button is.
            clickWhenShown(activity, "Refresh guide")
            var shown = texts(activity) { "Late News" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("Programme Guide", "News One HD", "Morning News", "Late News")))
            click(activity, "All Channels")
            shown = texts(activity) { "Match" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("Sport, Live 4K", "Match", "Kids")) && "Night Films" !in shown)
            // The locked category asks for the PIN; a wrong one keeps it closed, the right one opens it.
            click(activity, "XXX Adults")
            texts(activity) { "string_7f0d019b" in it }
            "2468".forEach { click(activity, it.toString()) }
            click(activity, "OK")
            shown = texts(activity) { "pin_wrong" in it }
            assertTrue(shown.toString(), "pin_wrong" in shown && "Night Films" !in shown)
            "1357".forEach { click(activity, it.toString()) }
            click(activity, "OK")
            assertTrue("Night Films" in texts(activity) { "Night Films" in it })
            // A programme to come is recorded from its details, and cancelled the same way.
            click(activity, "News")
            texts(activity) { "Late News" in it }
            click(activity, "Late News")
            click(activity, "Record")
            // The guide's recording controller asks once (its notice), then plans and tells the outcome.
            click(activity, "OK")
            assertTrue("● Late News" in texts(activity) { "● Late News" in it && ShadowToast.getTextOfLatestToast() == "conc_plan" })
            val planned = runBlocking { app.recordingScheduler().store.getAll() }
            assertEquals(listOf("Late News" to start + 7_200_000L), planned.map { it.programmeTitle to it.startAt })
            click(activity, "● Late News")
            click(activity, "Cancel recording")
            assertTrue("● Late News" !in texts(activity) { "Late News" in it && "● Late News" !in it })
            assertEquals(emptyList<Any>(), runBlocking { app.recordingScheduler().store.getAll() })
            finish(controller)
        } finally {
            guide.stop()
            provider.stop()
        }
    }

    @Test
    fun aSignInTurnsTheAccountModeOnAndTheAccountsOwnGuideShows() {
        val backend = ClientBackendStub().start()
        val provider = IptvProviderStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            runBlocking { app.repository().createSource(SourceDraft("Home", SourceType.M3U_URL, url = provider.playlistUrl), true) }
            // The sign-in's activation step: the settings become the account's, named after the
            // device, and the direct source goes with its channels.
            signIn(app, backend)
            assertEquals(listOf("TALMEVIO", "Living room", ""), app.playlistSettings.store.value.let { listOf(it.accountMode, it.name, it.url) })
            assertEquals(emptyList<Any>(), sources(app))
            assertEquals(0, runBlocking { app.database.channelDao().count() })
            val now = System.currentTimeMillis()
            backend.channels += JSONObject().put("channel_ref", "ch-1").put("display_name", "Account News").put("content_type", "live").put("category", "Info")
            backend.guide += JSONObject().put("channel_ref", "ch-1").put("title", "Account Bulletin")
                .put("start_time", Instant.ofEpochMilli(now).toString()).put("end_time", Instant.ofEpochMilli(now + 3_600_000L).toString())
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "setup_connect" in it || "menu_live_tv" in it }
            navController(activity).navigate("epg_grid")
            val shown = texts(activity) { "Account Bulletin" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("Programme Guide", "Info", "Account News", "Account Bulletin")))
            finish(controller)
        } finally {
            backend.stop()
            provider.stop()
        }
    }

    /** The account's guide shows the category asked for by name, typed or spoken (ActionRunner kinds 16 and 15). */
    @Test
    fun theAccountsGuideOpensTheCategoryTypedOrSpoken() {
        val backend = ClientBackendStub().start()
        try {
            val app = RuntimeEnvironment.getApplication() as TalmevioApplication
            signIn(app, backend)
            backend.channels += JSONObject().put("channel_ref", "ch-1").put("display_name", "Account News").put("content_type", "live").put("category", "Info")
            backend.channels += JSONObject().put("channel_ref", "ch-2").put("display_name", "Account Match").put("content_type", "live").put("category", "Sport")
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            texts(activity) { "setup_connect" in it || "menu_live_tv" in it }
            navController(activity).navigate("epg_grid")
            texts(activity) { "Account News" in it }
            // The frame that showed the catalogue also started the category's selection (SelectGroupJob), which
            // a busy machine ran only after the typing; it runs first, as it does before a user types.
            texts(activity) { true }
            type(activity, "epg_search", "Sport")
            assertTrue("Account News" !in texts(activity) { "Account Match" in it && "Account News" !in it })
            // Spoken: the recognizer's first result.
            val speech = Intent("android.speech.action.RECOGNIZE_SPEECH")
            shadowOf(app.packageManager).addResolveInfoForIntent(speech, android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "speech"; name = "Recognizer" }
            })
            click(activity, "voice_search")
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(speech.action, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK,
                Intent().putStringArrayListExtra("android.speech.extra.RESULTS", arrayListOf(" ", "Info")))
            assertTrue("Account Match" !in texts(activity) { "Account News" in it && "Account Match" !in it })
            finish(controller)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aChannelRecordedFromThePlayerIsListedRenamedSharedAndDeleted() {
        val provider = IptvProviderStub().start()
        try {
            val controller = start(provider)
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            val recorder = app.recordingManager()
            // The player's record button (ToggleRecordingAction): the recording notice first, then a
            // few seconds of the playing channel, then the button again stops it.
            click(activity, "menu_live_tv")
            texts(activity) { "News (1)" in it }
            click(activity, "News (1)")
            texts(activity) { "1  News One HD" in it }
            click(activity, "1  News One HD")
            texts(activity) { screen(activity).advance(2); "status_playing" in it }
            // The home screen's full-screen player holds the record button.
            click(activity, "player_fullscreen")
            texts(activity) { "action_record" in it }
            click(activity, "action_record")
            click(activity, "recording_notice_accept")
            texts(activity) { screen(activity).advance(20); (recorder.active.value?.bytes ?: 0) > 0 && "action_stop_recording" in it }
            val id = recorder.active.value!!.id
            click(activity, "action_stop_recording")
            texts(activity) { recorder.active.value == null && "action_record" in it }
            activity.onBackPressedDispatcher.onBackPressed()
            texts(activity) { "player_fullscreen" in it }
            activity.onBackPressedDispatcher.onBackPressed()
            texts(activity) { "menu_recordings" in it }
            click(activity, "menu_recordings")
            val recorded = runBlocking { recorder.dao.findById(id)!! }
            val title = recorded.title
            val part = File(recorded.folder, "rec-$id-p01.ts")
            assertEquals(listOf("FINISHED", recorded.bytes), listOf(recorded.state, part.length()))
            assertTrue(recorded.bytes > 0)
            val row = texts(activity) { title in it }
            assertTrue(row.toString(), row.containsAll(listOf("string_7f0d022c", title)))
            // Rename (the edit icon's description): the dialog's field starts from the title; the name is stored cleaned.
            click(activity, "string_7f0d0223")
            dialog().texts { "recordings_save" in it }
            type(activity, title, "Late/News")
            click(activity, "recordings_save")
            texts(activity) { "Late News" in it }
            // Share hands the part to the system chooser. FileProvider keeps its paths in a static
            // map: those of an earlier test's application would refuse this one's files.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            click(activity, "string_7f0d0226")
            var chooser: Intent? = null
            repeat(50) { if (chooser == null) { texts(activity) { true }; chooser = shadowOf(app).nextStartedActivity } }
            val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("rec-$id-p01.ts", shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
            // Delete asks first; the confirmed delete removes the row and its part.
            click(activity, "string_7f0d021d")
            dialog().texts { "recordings_delete_confirm" in it }
            dialog().click("recordings_delete")
            assertTrue(texts(activity) { "Late News" !in it }.isNotEmpty())
            assertEquals(emptyList<Any>(), runBlocking { recorder.dao.observeAll().first() })
            assertEquals(false, part.exists())
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun aMovieIsDownloadedAndItsRowShowsDoneAPausedOneResumesAFailedOneRetriesAndAllAreCleared() {
        val provider = IptvProviderStub().start()
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        // WorkManager's own steps wait until the pause below is made, so that no pass starts before it.
        val held = ArrayList<Runnable>()
        var open = true
        val gate = java.util.concurrent.Executor { task -> if (open) task.run() else synchronized(held) { held += task } }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(gate).build())
        try {
            val controller = start(provider)
            val activity = controller.get()
            open = false
            // Movies of the Xtream stand-in, enqueued as the player's download action does (WatchViewModel):
            // one it serves, one it does not serve yet, and one that is paused before the worker runs.
            val watch = WatchViewModel(app)
            fun download(id: Int, title: String) = watch.downloadMovie("${provider.baseUrl}/movie/demo/secret/$id.mkv", title, null) {}.also { Thread.sleep(5) }
            download(11, "A Film")
            download(13, "Later Film")
            download(12, "Another Film")
            click(activity, "menu_downloads")
            texts(activity) { it.containsAll(listOf("A Film", "Later Film", "Another Film")) }
            // The rows are newest first: the first pause is Another Film's.
            click(activity, "downloads_pause")
            texts(activity) { "PAUSED" in it }
            open = true
            synchronized(held) { held.toList().also { held.clear() } }.forEach { it.run() }
            runWorker(app)
            var rows = texts(activity) { "DONE 100%" in it && "PAUSED" in it && "FAILED" in it }
            assertTrue(rows.toString(), rows.containsAll(listOf("DONE 100%", "PAUSED", "FAILED", "NOT_FOUND", "downloads_play")))
            // The paused one resumes; the failed one is retried once the provider serves it.
            click(activity, "downloads_resume")
            provider.vod += IptvProviderStub.Vod(13, "Later Film", "Drama", "mkv")
            click(activity, "downloads_retry")
            texts(activity) { shown -> shown.count { it == "QUEUED" } == 2 }
            runWorker(app)
            rows = texts(activity) { shown -> shown.count { it == "DONE 100%" } == 3 }
            assertEquals(rows.toString(), 3, rows.count { it == "DONE 100%" })
            assertTrue(runBlocking { app.downloadManager().downloads.first() }.all { File(it.filePath!!).length() == it.totalBytes })
            // Clear, once confirmed (the merged n1.b_2, kind 1): every row goes with its file.
            val files = runBlocking { app.downloadManager().downloads.first() }.map { File(it.filePath!!) }
            click(activity, "downloads_clear")
            dialog().click("downloads_clear")
            texts(activity) { "A Film" !in it }
            assertEquals(emptyList<Any>(), runBlocking { app.downloadManager().downloads.first() })
            assertTrue(files.none { it.exists() })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /** Live TV's effect keyed on the source's cache size (the tree's SyncFlagCoroutine) tells the player whether the media cache is on. */
    @Test
    fun theHomeScreenTellsThePlayerWhetherTheMediaCacheIsOn() {
        val provider = IptvProviderStub().start()
        val controller = start(provider)
        try {
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            settle { app.playlistSettings.setCacheSize(256L * 1024 * 1024) }
            click(activity, "menu_live_tv")
            texts(activity) { "menu_radios" in it }
            val player = ViewModelProvider(navController(activity).currentBackStackEntry!!)[PlayerViewModel::class.java]
            runUntil { player.cacheEnabled }
            settle { app.playlistSettings.setCacheSize(0) }
            runUntil { !player.cacheEnabled }
        } finally {
            finish(controller)
            provider.stop()
        }
    }

    @Test
    fun aScheduledRecordingIsUnscheduledFromTheRecordingsDialog() {
        val provider = IptvProviderStub().start()
        try {
            val controller = start(provider)
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            val start = System.currentTimeMillis() + 3_600_000L
            runBlocking { app.recordingScheduler().scheduleRecording("${provider.baseUrl}/live/demo/secret/1.ts", "News One HD", "Late News", "News", start, start + 1_800_000L) }
            click(activity, "menu_recordings")
            texts(activity) { "Late News" in it }
            click(activity, "Late News")
            // The dialog's confirm button is ComposeSlotLambda kind 8 (ActionRunner 26 through the scheduler).
            dialog().click("recordings_unschedule")
            texts(activity) { "Late News" !in it }
            assertEquals(emptyList<Any>(), runBlocking { app.recordingScheduler().store.getAll() })
            finish(controller)
        } finally {
            provider.stop()
        }
    }

    /** Meets the network constraint of each queued pass of the download worker until no download is left queued. */
    private fun runWorker(app: TalmevioApplication) {
        val work = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val passes = work.getWorkInfosForUniqueWork("downloads").get()
            val queued = runBlocking { app.downloadManager().downloads.first() }.any { it.status == "QUEUED" || it.status == "RUNNING" }
            if (!queued && passes.all { it.state.isFinished }) return
            passes.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            Thread.sleep(50)
        }
        error("the download worker did not finish")
    }

    /**
     * MainActivity started and set up on the provider's playlist. The view model factory keeps the first application it
     * was given in a static: one of an earlier test would give the screen's view model that application's recordings.
     */
    private fun start(provider: IptvProviderStub): ActivityController<MainActivity> {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        setUp(controller.get(), provider.playlistUrl, null)
        return controller
    }

    /** Imports the playlist (and guide) as "Home" through the setup screen, which then opens the main menu. */
    private fun setUp(activity: MainActivity, playlistUrl: String, guideUrl: String?) {
        texts(activity) { "setup_connect" in it }
        type(activity, "setup_name", "Home")
        type(activity, "setup_url", playlistUrl)
        if (guideUrl != null) type(activity, "setup_epg_url", guideUrl)
        click(activity, "setup_connect")
        texts(activity) { "menu_change_playlist" in it }
    }

    /** The activity's nav controller, found through the Back callback of its NavHost (its onBack pops the controller). */
    private fun navController(activity: MainActivity): NavController {
        val field = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }
        return (field.get(activity.onBackPressedDispatcher) as Iterable<*>).firstNotNullOf { find(it, 4) }
    }

    private fun find(value: Any?, depth: Int): NavController? = when {
        value is NavController -> value
        value == null || depth == 0 -> null
        value is State<*> -> find(value.value, depth - 1)
        else -> value.javaClass.declaredFields.firstNotNullOfOrNull { f ->
            if (f.type.isPrimitive) null else find(f.apply { isAccessible = true }.get(value), depth - 1)
        }
    }

    /** The Compose roots of the dialog on top, if one shows (its labels are found first), and of the activity. */
    private fun screen(activity: MainActivity) = ComposeScreen(true) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty() +
            ComposeScreen.content(activity)
    }

    /** The dialog on top alone. */
    private fun dialog() = ComposeScreen(true) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty()
    }

    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean) = screen(activity).texts(done)

    private fun type(activity: MainActivity, label: String, text: String) = screen(activity).type(label, text)

    private fun click(activity: MainActivity, label: String) = screen(activity).click(label)
}
