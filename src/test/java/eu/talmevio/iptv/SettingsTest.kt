package eu.talmevio.iptv

import agent.task.TaskType
import agent.task.scopeKey
import android.content.Intent
import android.view.KeyEvent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.SigningInfo
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth2.StreamApiClient
import app.data.ServiceHolder
import app.stream.PlaybackErrorMapper
import androidx.navigation.NavGraphBuilder
import app.ui.ScreenContentLambda
import app.update.Downloading
import app.update.InstallRequested
import app.update.UpdateAvailable
import eu.talmevio.iptv.update.UpdateInstallReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.update.UpdateTest
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import parental.LoadIdle
import provider.IptvProviderStub
import update.UpdateServer

/** The main menu's Settings, Language and About: the tree's settings screen, its sections and what they store, in a TV-sized window: the section column beside the body, every section listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class SettingsTest {
    private val sections = listOf(
        "settings_pane_status", "settings_pane_playlist", "settings_pane_playback", "settings_pane_guide", "settings_pane_storage",
        "settings_pane_backup", "settings_pane_appearance", "settings_pane_language", "settings_pane_parental", "settings_pane_support",
        "settings_pane_developer", "settings_pane_about", "settings_section_subtitles", "settings_section_account", "settings_section_update",
    )

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()

    /** The view models' factory that lifecycle keeps for the process would hold an earlier test's application. */
    @Before
    fun forgetTheViewModelFactory() = ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)

    /** The activities end with the test, so that their screens don't keep the main thread busy in the next. */
    @After
    fun finish() {
        controllers.forEach { it.pause().stop().destroy() }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Setup imports the provider's playlist, the main menu opens Settings (or the menu's [item]). */
    private fun openSettings(provider: IptvProviderStub, item: String = "menu_settings"): MainActivity {
        val activity = start()
        // The settings store outlives a test's application in the process: a source may be stored.
        if ("setup_connect" in texts(activity) { "setup_connect" in it || "menu_settings" in it }) {
            type(activity, "setup_name", "Home")
            type(activity, "setup_url", provider.playlistUrl)
            click(activity, "setup_connect")
        }
        texts(activity) { "menu_settings" in it }
        click(activity, item)
        return activity
    }

    /** Types [pin] on the dialog's keypad and submits it. */
    private fun enter(activity: MainActivity, pin: String) {
        pin.forEach { click(activity, it.toString()) }
        click(activity, "OK")
    }

    @Test
    fun aPinSetInTheSettingsLocksAdultCategoriesAndAWrongOneIsRefusedUntilTheLockout() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider)
            val guard = (activity.application as TalmevioApplication).pinGuard()
            val shown = texts(activity) { it.containsAll(sections) }
            assertTrue(shown.toString(), shown.containsAll(sections))
            assertFalse(guard.isCategoryLocked("XXX Adults"))
            // The parental section's PIN change opens the PIN settings: create the PIN, then confirm it, each on the PIN dialog's keypad.
            click(activity, "settings_pane_parental")
            texts(activity) { "settings_change_pin" in it }
            click(activity, "settings_change_pin")
            texts(activity) { "Enable PIN" in it }
            click(activity, "Enable PIN")
            texts(activity) { "string_7f0d0194" in it }
            enter(activity, "1234")
            texts(activity) { "string_7f0d0195" in it }
            enter(activity, "1234")
            assertTrue("Change PIN" in texts(activity) { "Change PIN" in it })
            assertTrue(guard.isCategoryLocked("XXX Adults"))
            assertFalse(guard.isCategoryLocked("News"))
            // Turning it off asks for the PIN: a wrong one is refused and the dialog stays.
            click(activity, "Disable PIN")
            texts(activity) { "string_7f0d0196" in it }
            enter(activity, "9999")
            assertTrue("pin_wrong" in texts(activity) { "pin_wrong" in it })
            // Five wrong ones in a row lock the check: then the right PIN is refused too.
            repeat(4) { enter(activity, "9999") }
            enter(activity, "1234")
            assertTrue("pin_wrong" in texts(activity) { "pin_wrong" in it })
            assertTrue(guard.enabledState.value)
            assertTrue(guard.verifyPin("1234") != LoadIdle)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theTextSizeChosenInAppearanceScalesTheThemeAfterARestart() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider)
            texts(activity) { "settings_pane_appearance" in it }
            click(activity, "settings_pane_appearance")
            texts(activity) { "settings_text_size_small" in it }
            val before = screen(activity).height("settings_text_size_large")
            click(activity, "settings_text_size_small")
            val app = activity.application as TalmevioApplication
            // Stored where the theme reads it.
            texts(activity) { app.repository().config.value.textSize == "SMALL" }
            assertEquals("SMALL", ServiceHolder(app).read().textSize)
            val restarted = start()
            texts(restarted) { "menu_settings" in it }
            click(restarted, "menu_settings")
            texts(restarted) { "settings_pane_appearance" in it }
            click(restarted, "settings_pane_appearance")
            texts(restarted) { "settings_text_size_small" in it }
            assertEquals(listOf("settings_text_size_small"), screen(restarted).selected())
            val after = screen(restarted).height("settings_text_size_large")
            assertTrue("$before -> $after", after < before)
            // The settings store outlives the test in the process: back to the default size.
            click(restarted, "settings_text_size_large")
            texts(restarted) { app.repository().config.value.textSize == "LARGE" }
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theMenusLanguageShowsTheChoicesAndAChoiceHoldsAfterARestart() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider, "menu_language")
            val shown = texts(activity) { "Português" in it }
            assertTrue(shown.toString(), shown.containsAll(listOf("settings_pane_language", "Português", "English", "Español")))
            click(activity, "Português")
            assertEquals(listOf("Português"), screen(activity).selected())
            val restarted = start()
            texts(restarted) { "menu_language" in it }
            click(restarted, "menu_language")
            texts(restarted) { "Português" in it }
            assertEquals(listOf("Português"), screen(restarted).selected())
            assertEquals("pt", restarted.getSharedPreferences("talmevio_language", 0).getString("language_tag", null))
            // Applied at the start: the restarted activity's resources are in the chosen language.
            assertEquals("pt", restarted.resources.configuration.locales[0].language)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theMenusAboutShowsTheVersion() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider, "menu_about")
            val shown = texts(activity) { "string_7f0d026d 0.39.6" in it }
            assertTrue(shown.toString(), "string_7f0d026d 0.39.6" in shown && "settings_pane_about" in shown)
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theMainMenusUpAndDownKeysMoveBetweenItsSectionsAsNavGroupsSays() {
        val provider = IptvProviderStub().start()
        try {
            val activity = start()
            if ("setup_connect" in texts(activity) { "setup_connect" in it || "menu_settings" in it }) {
                type(activity, "setup_name", "Home")
                type(activity, "setup_url", provider.playlistUrl)
                click(activity, "setup_connect")
            }
            texts(activity) { "menu_recordings" in it }
            screen(activity).focus("menu_recordings")
            fun press(key: Int): List<String> {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
                texts(activity) { true }
                return screen(activity).focused()
            }
            assertEquals(listOf("menu_settings"), press(KeyEvent.KEYCODE_DPAD_DOWN))
            assertEquals(listOf("menu_recordings"), press(KeyEvent.KEYCODE_DPAD_UP))
            assertEquals(listOf("menu_series"), press(KeyEvent.KEYCODE_DPAD_UP))
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theSectionArgumentOpensStorageWhoseCacheClearsAsTheGuidesDoes() {
        val provider = IptvProviderStub().start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().also { controllers += it }
        val activity = controller.get()
        val app = activity.application as TalmevioApplication
        try {
            // The route as the nav graph builds it, entered with its argument.
            activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, "main_menu", builder = ScreenContentLambda(app.repository(), app.deviceAuthStore(), nav, activity, app, StreamApiClient(), 2) as NavGraphBuilder.() -> Unit)
                LaunchedEffect(nav) { nav.navigate("settings?section=storage") }
            }
            // 2 MB more in the player's cache, as a playback leaves them (an earlier test's may be there): the section shows its used space beside the size.
            val cache = PlaybackErrorMapper.getOrCreateCache(app, PlaybackErrorMapper.cacheSizeBytes)!!
            val hole = cache.startReadWrite("stream", 0, 2L shl 20)
            cache.commitFile(cache.startFile("stream", 0, 2L shl 20).apply { writeBytes(ByteArray(2 shl 20)) }, 2L shl 20)
            cache.releaseHoleSpan(hole)
            controller.start().resume().visible()
            val shown = texts(activity) { "settings_cache_clear" in it }
            assertTrue(shown.toString(), "512 MB" in shown && "string_7f0d0265 ${cache.cacheSpace shr 20} MB 512 MB" in shown)
            assertFalse("settings_text_size_large" in shown)
            // The storage section's sizes are stored for the player's cache; its clearing empties the cache's folder.
            click(activity, "string_7f0d0267")
            texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 0L }
            assertEquals(0L, app.repository().config.value.mediaCacheMaxBytes)
            click(activity, "512 MB")
            texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 512L * 1024 * 1024 }
            val cached = File(app.cacheDir, "media-cache/entry").apply { parentFile!!.mkdirs(); writeText("cached") }
            click(activity, "settings_cache_clear")
            assertFalse(cached.exists())
            // The guide section stores an address that answers with a guide and reads it; its clearing empties the guide.
            click(activity, "settings_pane_guide")
            val guide = "${provider.baseUrl}/xmltv.php?username=demo&password=secret"
            type(activity, "settings_guide_url", guide)
            click(activity, "settings_guide_url_save")
            texts(activity) { app.repository().config.value.manualEpgUrl == guide && programmes(app) > 0 }
            assertEquals(guide, app.repository().config.value.manualEpgUrl)
            click(activity, "settings_guide_clear_cache")
            texts(activity) { programmes(app) == 0 }
            assertEquals(0, programmes(app))
        } finally {
            settle { app.playlistSettings.setEpgUrl(null) }
            provider.stop()
        }
    }

    private fun programmes(app: TalmevioApplication) =
        app.database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM epg_programmes").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theAccountSectionShowsTheXtreamSourcesAccount() {
        val provider = IptvProviderStub().start()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).create().also { controllers += it }
            val activity = controller.get()
            val app = activity.application as TalmevioApplication
            runBlocking { app.repository().importXtream("", ServiceHolder.buildUrl(provider.baseUrl, "demo", "secret"), provider.baseUrl, "demo", "secret", null) }
            activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, "main_menu", builder = ScreenContentLambda(app.repository(), app.deviceAuthStore(), nav, activity, app, StreamApiClient(), 2) as NavGraphBuilder.() -> Unit)
                LaunchedEffect(nav) { nav.navigate("settings?section=account") }
            }
            controller.start().resume().visible()
            // The provider's user_info: active until 2030 (the tree's OnDate), two connections.
            val shown = texts(activity) { "settings_account_status_active" in it && "settings_account_connections 2" in it }
            assertTrue(shown.toString(), "settings_account_status_active" in shown && "settings_account_connections 2" in shown)
            assertTrue(shown.toString(), shown.any { it.startsWith("settings_account_expires ") })
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theUpdateSectionFindsTheNewerVersionAndHandsItToTheInstaller() {
        val provider = IptvProviderStub().start()
        val app = RuntimeEnvironment.getApplication() as TalmevioApplication
        val server = UpdateServer(app.packageName, 2, "2.0", ByteArray(4096) { it.toByte() }, UpdateTest.KEY_SHA, UpdateTest.keyStore).start()
        try {
            app.getSharedPreferences("update_state", 0).edit().putString("manifest_url", server.manifestUrl).remove("last_checked_at").commit()
            app.updateManager.lastCheckedAt.value = null
            // Installed: version 1, signed with the release key; the package on offer reads as version 2 with the same key.
            val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(UpdateTest.RELEASE_KEY)) }
            val packages = shadowOf(app.packageManager)
            packages.getInternalMutablePackageInfo(app.packageName).apply { longVersionCode = 1; signingInfo = signing }
            packages.setPackageArchiveInfo(File(app.updateManager.getUpdatesDir(), "talmevio-update-2.apk").path, PackageInfo().apply {
                packageName = app.packageName; longVersionCode = 2; versionName = "2.0"; signingInfo = signing
            })
            WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
            val activity = openSettings(provider)
            texts(activity) { "settings_section_update" in it }
            // Shown, the section checks (its last check is older than six hours): the stand-in offers version 2.
            click(activity, "settings_section_update")
            runTask(app, TaskType.UPDATE_CHECK)
            repeat(3000) { if (app.updateManager.stateFlow.value !is UpdateAvailable) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
            val offered = texts(activity) { "update_status_available" in it }
            assertTrue("update_status_available" in offered)
            assertEquals(2L, app.updateManager.manifest!!.versionCode)
            // Its button downloads the package, which then waits for its check: the next button's update task checks it.
            click(activity, "string_7f0d0301")
            texts(activity) { "string_7f0d0303" in it }
            click(activity, "string_7f0d0303")
            runTask(app, TaskType.UPDATE_DOWNLOAD, app.packageName)
            texts(activity) { "string_7f0d0302" in it }
            // Install: the install task hands the package to the system installer in a session.
            packages.setCanRequestPackageInstalls(true)
            click(activity, "string_7f0d0302")
            runTask(app, TaskType.UPDATE_INSTALL)
            repeat(3000) { if (app.updateManager.stateFlow.value !is InstallRequested) Thread.sleep(10) }
            // Installing shows an endless spinner, which the main looper can't idle past: the state is read from the manager,
            // and the installer's answer (Robolectric's gives none) is sent to the receiver the session names.
            assertTrue(app.updateManager.stateFlow.value is InstallRequested)
            val task = runBlocking { app.agentHolder.store.dao.latestForScope(scopeKey(TaskType.UPDATE_INSTALL, TaskType.UPDATE_INSTALL.defaultAgentId)).first() }
            app.sendBroadcast(Intent(app, UpdateInstallReceiver::class.java).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(UpdateInstallReceiver.EXTRA_TASK_ID, task!!.taskId).putExtra(UpdateInstallReceiver.EXTRA_VERSION_NAME, "2.0")
                .putExtra(UpdateInstallReceiver.EXTRA_VERSION_CODE, 2L))
            assertTrue("update_status_completed" in texts(activity) { "update_status_completed" in it })
            // A package on its way shows its share in the bar (the tree's progress lambda, ActionDispatcher kind 11).
            app.updateManager.state.value = Downloading(app.updateManager.manifest!!, 1024, 4096)
            texts(activity) { screen(activity).progress().isNotEmpty() }
            assertEquals(listOf(0.25f), screen(activity).progress())
        } finally {
            server.stop()
            provider.stop()
        }
    }

    /** Lets the background task of [type] run (WorkManager's test driver): its constraints and delay are met. */
    private fun runTask(app: TalmevioApplication, type: TaskType, agentId: String = type.defaultAgentId) {
        val name = "agent:" + scopeKey(type, agentId)
        var id: UUID? = null
        repeat(500) {
            if (id == null) {
                ShadowLooper.idleMainLooper()
                id = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull { !it.state.isFinished }?.id
                Thread.sleep(10)
            }
        }
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id!!); setInitialDelayMet(id!!) }
    }

    /** The Compose roots of the activity and of the dialogs that show. */
    private fun screen(activity: MainActivity) = ComposeScreen(true) {
        ComposeScreen.content(activity) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { ComposeScreen.composeRoots(it.window!!.decorView) }
    }

    private fun texts(activity: MainActivity, done: (List<String>) -> Boolean) = screen(activity).texts(done)

    private fun type(activity: MainActivity, label: String, text: String) = screen(activity).type(label, text)

    private fun click(activity: MainActivity, label: String) = screen(activity).click(label)

    companion object {
        /** The app's clients, made with the app, trust the update server stand-in's certificate. */
        @BeforeClass
        @JvmStatic
        fun trustTheUpdateServer() = UpdateTest.trustTheServer()
    }
}
