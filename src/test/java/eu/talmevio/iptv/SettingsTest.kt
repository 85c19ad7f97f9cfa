package eu.talmevio.iptv

import agent.task.TaskType
import agent.task.scopeKey
import android.content.Intent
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

/** The main menu's Settings route: the tree's settings screen, its sections and what they store, in a TV-sized window: the section column beside the body, every section listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class SettingsTest {
    private val sections = listOf(
        "settings_section_display", "settings_section_subtitles", "settings_section_guide", "settings_section_storage",
        "settings_section_parental", "settings_section_account", "settings_section_update",
    )

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()

    /** The activities end with the test, so that their screens don't keep the main thread busy in the next. */
    @After
    fun finish() {
        controllers.forEach { it.pause().stop().destroy() }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Setup imports the provider's playlist, the main menu opens Settings. */
    private fun openSettings(provider: IptvProviderStub): MainActivity {
        val activity = start()
        // The settings store outlives a test's application in the process: a source may be stored.
        if ("setup_connect" in texts(activity) { "setup_connect" in it || "menu_settings" in it }) {
            type(activity, "setup_name", "Home")
            type(activity, "setup_url", provider.playlistUrl)
            click(activity, "setup_connect")
        }
        texts(activity) { "menu_settings" in it }
        click(activity, "menu_settings")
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
            val shown = texts(activity) { "settings_text_size" in it }
            assertTrue(shown.toString(), shown.containsAll(sections))
            assertFalse(guard.isCategoryLocked("XXX Adults"))
            // The parental section: create the PIN, then confirm it, each on the PIN dialog's keypad.
            click(activity, "settings_section_parental")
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
    fun theTextSizeChosenThereScalesTheThemeAfterARestart() {
        val provider = IptvProviderStub().start()
        try {
            val activity = openSettings(provider)
            texts(activity) { "settings_text_size" in it }
            val before = screen(activity).height("settings_text_size")
            click(activity, "SMALL")
            val app = activity.application as TalmevioApplication
            // Stored where the theme reads it.
            texts(activity) { app.repository().config.value.textSize == "SMALL" }
            assertEquals("SMALL", ServiceHolder(app).read().textSize)
            val restarted = start()
            texts(restarted) { "menu_settings" in it }
            click(restarted, "menu_settings")
            texts(restarted) { "settings_text_size" in it }
            val after = screen(restarted).height("settings_text_size")
            assertTrue("$before -> $after", after < before)
            // The settings store outlives the test in the process: back to the default size.
            click(restarted, "LARGE")
            texts(restarted) { app.repository().config.value.textSize == "LARGE" }
        } finally {
            provider.stop()
        }
    }

    @Test
    fun theSectionArgumentOpensTheNamedSection() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().also { controllers += it }
        val activity = controller.get()
        val app = activity.application as TalmevioApplication
        // The route as the nav graph builds it, entered with its argument.
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, "main_menu", builder = ScreenContentLambda(app.repository(), app.deviceAuthStore(), nav, activity, app, StreamApiClient(), 2) as NavGraphBuilder.() -> Unit)
            LaunchedEffect(nav) { nav.navigate("settings?section=storage") }
        }
        controller.start().resume().visible()
        val shown = texts(activity) { "settings_cache_off" in it }
        assertTrue(shown.toString(), "settings_cache_off" in shown)
        assertFalse("settings_text_size" in shown)
        // The storage section's sizes are stored for the player's cache.
        click(activity, "settings_cache_off")
        texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 0L }
        assertEquals(0L, app.repository().config.value.mediaCacheMaxBytes)
        click(activity, "512 MB")
        texts(activity) { app.repository().config.value.mediaCacheMaxBytes == 512L * 1024 * 1024 }
    }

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
        // The view models' factory keeps the first application it was given for the process: this test's is another.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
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

    /** The Compose roots of the activity and of the dialog on top, if one shows. */
    private fun screen(activity: MainActivity) = ComposeScreen(true) {
        ComposeScreen.content(activity) +
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { ComposeScreen.composeRoots(it) }.orEmpty()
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
