/*
 * Writes settings through the settings store or HomeViewModel and checks them where they are read.
 * The player's media cache size is read through ServiceStarter's PlaylistConfig and
 * CacheSizeUpdater. The subtitle style is stored and reset, and a manual guide URL is kept only if
 * the address serves a guide. The view model's writes land asynchronously, so until() pumps the
 * main looper before each check.
 */
package app.lifecycle

import app.account.HomeViewModel
import app.data.PlaylistConfig
import app.subtitle.SubtitleBackground
import app.subtitle.SubtitleColor
import app.subtitle.SubtitleEdge
import app.subtitle.SubtitleSize
import app.subtitle.SubtitleStyleSettings
import app.stream.PlaybackErrorMapper
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import provider.IptvProviderStub

/** A setting written through the settings store reaches the part of the program that reads it; the settings screen's rules. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val mb = 1024L * 1024

    /**
     * PlaybackErrorMapper's cache and size outlive the test, so the cache is released and the size
     * put back to 512 MiB for the next test.
     */
    @After
    fun release() {
        PlaybackErrorMapper.releaseCache()
        PlaybackErrorMapper.cacheSizeBytes = 512 * mb
    }

    @Test
    fun theMediaCacheSizeSettingResizesThePlayersCache() = runBlocking {
        val store = app.settingsRepository().store
        store.setCacheSize(256 * mb)
        // The size written to the store reaches the playlist config that ServiceStarter returns.
        assertEquals(256 * mb, (ServiceStarter(app)() as PlaylistConfig).mediaCacheMaxBytes)
        // The updater runs in this runBlocking scope and copies the stored size onto
        // PlaybackErrorMapper.
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        assertEquals(256 * mb, PlaybackErrorMapper.cacheSizeBytes)
        // Sizes are capped at 8 GiB; 0 turns the cache off.
        store.setCacheSize(64 * 1024 * mb)
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        // 64 GiB is asked for and 8 GiB (8 × 1024 MiB) is kept.
        assertEquals(8 * 1024 * mb, PlaybackErrorMapper.cacheSizeBytes)
        store.setCacheSize(0)
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        assertEquals(0L, PlaybackErrorMapper.cacheSizeBytes)
    }

    /** Runs the main looper until [done] holds (the view model's writes go through DataStore on its own thread). */
    private fun until(done: () -> Boolean) {
        // Gives up after 10 seconds without failing; the assertion after each wait reports a
        // condition that was not reached.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theSubtitleStyleIsStoredForThePlayerAndResetToItsDefaults() {
        val settings = HomeViewModel(app.settingsRepository(), app.deviceAuthStore())
        val config = app.settingsRepository().config
        val style = SubtitleStyleSettings(SubtitleSize.LARGE, SubtitleColor.YELLOW, SubtitleBackground.OPAQUE, SubtitleEdge.SHADOW)
        settings.setSubtitleStyle(style)
        // Waits for the stored form to appear in the config before parsing it back.
        until { config.value.subtitleStyle != null }
        assertEquals(style, SubtitleStyleSettings.parseSelection(config.value.subtitleStyle))
        // Reset removes it: the player keeps the file's own styling, the options show the defaults.
        settings.reset()
        until { config.value.subtitleStyle == null }
        assertNull(SubtitleStyleSettings.parseSelection(config.value.subtitleStyle))
    }

    @Test
    fun aGuideUrlIsStoredOnlyWhenItAnswersWithAnXmltvGuide() {
        val provider = IptvProviderStub().start()
        try {
            val settings = HomeViewModel(app.settingsRepository(), app.deviceAuthStore())
            val before = app.settingsRepository().config.value.manualEpgUrl
            var result: Boolean? = null
            // The playlist is not a guide: refused, and the stored URL stays.
            settings.applyGuideUrl(provider.playlistUrl) { result = it }
            until { result != null }
            assertEquals(false, result)
            assertEquals(before, app.settingsRepository().config.value.manualEpgUrl)
            // Reset so the next wait does not pass on the refusal's false.
            result = null
            val guide = "${provider.baseUrl}/xmltv.php?username=demo&password=secret"
            settings.applyGuideUrl(guide) { result = it }
            // Waits on the stored URL as well as the callback, so the checks below do not run
            // before the config shows the new value.
            until { result != null && app.settingsRepository().config.value.manualEpgUrl != null }
            assertEquals(true, result)
            assertEquals(guide, app.settingsRepository().config.value.manualEpgUrl)
        } finally {
            // Stopped even when an assertion fails, so the stub's server does not outlive the
            // test.
            provider.stop()
        }
    }
}
