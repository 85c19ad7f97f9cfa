package app.iptv

import app.net.PlaylistLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.XmltvServer

@RunWith(RobolectricTestRunner::class)
class XmltvTest {
    private val hour = 3_600_000L

    private fun parse(xml: String) = runCatching { XmltvParser.parse(xml.byteInputStream()) { true } }

    @Test
    fun timesKeepTheirZone() {
        assertEquals(1_704_106_800_000L, XmltvDates.parseXmltvTime("20240101120000 +0100"))
        assertEquals(1_704_128_400_000L, XmltvDates.parseXmltvTime("20240101120000 -0500"))
        // no zone reads as UTC; a stamp without seconds is not one
        assertEquals(1_704_110_400_000L, XmltvDates.parseXmltvTime("20240101120000"))
        assertNull(XmltvDates.parseXmltvTime("202401011200 +0000"))
        // a gzip document written in +0100 gives the same instants back
        val server = XmltvServer().apply { zone = "+0100" }.start()
        try {
            server.programmes += XmltvServer.Programme("one", "News", 1_704_106_800_000L, 1_704_106_800_000L + hour, "Today")
            server.programmes += XmltvServer.Programme("one", "Late", 1_704_106_800_000L + 30 * hour, 1_704_106_800_000L + 31 * hour)
            val kept = PlaylistLoader().fetchProgrammes("${server.baseUrl}/guide.xml.gz") { it.startAtEpochMs < 1_704_106_800_000L + 24 * hour }
            assertEquals(listOf(ParsedProgramme("one", "News", "Today", 1_704_106_800_000L, 1_704_106_800_000L + hour)), kept)
        } finally {
            server.stop()
        }
    }

    @Test
    fun badDocumentsAndRequestsFail() {
        assertTrue(parse("<html><body/></html>").exceptionOrNull() is MalformedXmltvException)
        assertTrue(parse("<tv><programme channel=\"a\"").exceptionOrNull() is MalformedXmltvException)
        // programmes without a title, or that end before they start, are no programmes
        assertTrue(parse("<tv><programme channel=\"a\" start=\"20240101120000\" stop=\"20240101130000\"/>" +
            "<programme channel=\"a\" start=\"20240101120000\" stop=\"20240101110000\"><title>X</title></programme></tv>")
            .exceptionOrNull() is NoProgrammesException)
        val server = XmltvServer().start()
        try {
            val missing = runCatching { PlaylistLoader().fetchProgrammes("${server.baseUrl}/none") { true } }.exceptionOrNull()
            assertEquals(404, (missing as HttpErrorException).statusCode)
        } finally {
            server.stop()
        }
        assertTrue(runCatching { PlaylistLoader().fetchProgrammes("${server.baseUrl}/guide.xml") { true } }.exceptionOrNull() is UnreachableException)
        assertTrue(runCatching { PlaylistLoader().fetchProgrammes("not a url") { true } }.exceptionOrNull() is InvalidUrlException)
    }
}
