package app.lifecycle

import app.data.PlaylistConfig
import app.stream.PlaybackErrorMapper
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A setting written through the settings store reaches the part of the program that reads it. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val mb = 1024L * 1024

    @After
    fun release() {
        PlaybackErrorMapper.releaseCache()
        PlaybackErrorMapper.cacheSizeBytes = 512 * mb
    }

    @Test
    fun theMediaCacheSizeSettingResizesThePlayersCache() = runBlocking {
        val store = app.settingsRepository().store
        store.setCacheSize(256 * mb)
        assertEquals(256 * mb, (ServiceStarter(app)() as PlaylistConfig).mediaCacheMaxBytes)
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        assertEquals(256 * mb, PlaybackErrorMapper.cacheSizeBytes)
        // Sizes are capped at 8 GiB; 0 turns the cache off.
        store.setCacheSize(64 * 1024 * mb)
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        assertEquals(8 * 1024 * mb, PlaybackErrorMapper.cacheSizeBytes)
        store.setCacheSize(0)
        CacheSizeUpdater(app.agentHolder.agent, app)(this)
        assertEquals(0L, PlaybackErrorMapper.cacheSizeBytes)
    }
}
