/*
 * Runs the guide loader against a local XMLTV server and checks what it reports and what it
 * stores. load() writes the server's URL plus a path into the playlist settings and then runs
 * EpgLoader on the app's repository. CurrentAndNextLoader then reads back a channel id's current
 * and next programme from what was stored. The XMLTV time parser and each failure result are
 * checked on their own.
 */
package app.epg

import app.iptv.XmltvDates
import app.playlist2.CurrentAndNextLoader
import app.playlist2.EpgError
import app.playlist2.EpgFailure
import app.playlist2.EpgLoader
import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme
import app.playlist2.ProgrammeCountSuccess
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.XmltvServer

@RunWith(RobolectricTestRunner::class)
class XmltvGuideTest {
    private val app = RuntimeEnvironment.getApplication() as TalmevioApplication
    private val server = XmltvServer().start()
    private val hour = 3_600_000L
    /**
     * Rounded down to whole seconds, e.g. 1_704_106_800_456 becomes 1_704_106_800_000, since XMLTV
     * stamps carry no milliseconds and the times read back must equal these.
     */
    private val now = System.currentTimeMillis() / 1000 * 1000

    @After
    fun stop() = server.stop()

    /**
     * The URL must be stored before EpgLoader runs: without one the loader answers NOT_CONFIGURED,
     * as the last test shows.
     */
    private fun load(path: String) = runBlocking {
        app.playlistSettings.setEpgUrl(server.baseUrl + path)
        EpgLoader(app.repository()).load()
    }

    @Test
    fun theGuideIsReadIntoTheDatabaseAndGivesNowAndNext() {
        server.zone = "+0130"
        server.programmes += XmltvServer.Programme("one", "News", now - hour, now + hour, "Today's news")
        server.programmes += XmltvServer.Programme("one", "Film", now + hour, now + 3 * hour)
        server.programmes += XmltvServer.Programme("one", "Too late", now + 80 * hour, now + 81 * hour)
        // Two of the three programmes are counted: the one 80 hours ahead is left out.
        assertEquals(ProgrammeCountSuccess(2), load("/guide.xml.gz"))
        assertEquals(
            NowNextPair(NowNextProgramme("News", "Today's news", now - hour, now + hour), NowNextProgramme("Film", null, now + hour, now + 3 * hour)),
            runBlocking { CurrentAndNextLoader(app.repository(), "one").load() },
        )
    }

    @Test
    fun xmltvTimesKeepTheirZone() {
        assertEquals(1_704_106_800_000L, XmltvDates.parseXmltvTime("20240101120000 +0100"))
        assertEquals(1_704_128_400_000L, XmltvDates.parseXmltvTime(" 20240101120000 -0500 "))
        // no zone reads as UTC; a stamp without seconds or with a bad zone is none
        assertEquals(1_704_110_400_000L, XmltvDates.parseXmltvTime("20240101120000"))
        assertNull(XmltvDates.parseXmltvTime("202401011200 +0000"))
        assertNull(XmltvDates.parseXmltvTime("20240101120000 Mars"))
    }

    @Test
    fun failuresAreReportedAndNoGuideIsNotConfigured() {
        assertEquals(EpgFailure(EpgError.NOT_CONFIGURED), runBlocking { EpgLoader(app.repository()).load() })
        assertEquals(EpgFailure(EpgError.HTTP, 404), load("/none"))
        // No programmes are added in this test, so the guide the server sends is empty.
        assertEquals(EpgFailure(EpgError.EMPTY), load("/guide.xml"))
        server.stop()
        assertEquals(EpgFailure(EpgError.UNREACHABLE), load("/guide.xml"))
        assertEquals("unreachable", app.playlistSettings.store.value.epgLastRefreshError)
    }
}
