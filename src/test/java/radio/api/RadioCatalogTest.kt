/*
 * Checks the radio catalog repository against a local directory server whose address goes into the
 * "radio" preferences. Seeds fill the country and station tables once. Refreshes replace one
 * country's stations while favourites and other countries stay, and directory faults come back as
 * LoadFailure texts.
 */
package radio.api

import app.media2.DataHolder2
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import radio.RadioCatalogServer

@RunWith(RobolectricTestRunner::class)
class RadioCatalogTest {
    private val server = RadioCatalogServer().start()
    /**
     * The base_url is committed before radioCatalogRepository is read on the next line.
     */
    private val app = (RuntimeEnvironment.getApplication() as TalmevioApplication).also {
        it.getSharedPreferences("radio", 0).edit().putString("base_url", server.baseUrl).commit()
    }
    private val radio = app.radioCatalogRepository

    @After
    fun stop() = server.stop()

    @Test
    fun stationsOfACountryComeFromTheDirectoryAndAFavouriteIsKept() = runBlocking {
        assertEquals(LoadSuccess(2), radio.seedCountriesIfEmpty())
        val germany = radio.getCountriesFlow().first().first { it.code == "DE" }
        // The directory lists 3 German stations, yet the seed below stores 2.
        assertEquals("Germany" to 3, germany.name to germany.stationCount)
        // Broken stations are left out; rows come back by name.
        assertEquals(LoadSuccess(2), radio.seedStationsIfEmpty("DE"))
        val stations = radio.radioDao.observeStations("DE").first()
        assertEquals(listOf("Beta FM", "Radio Alpha"), stations.map { it.name })
        // stations[1] is Radio Alpha, uuid a1, the station the server drops next.
        radio.addFavorite(stations[1], germany.name, 1L)
        // A refresh that drops the station keeps the favourite.
        server.stations.removeIf { it.uuid == "a1" }
        assertEquals(LoadSuccess(1), radio.refreshStationsByCountry("DE"))
        assertEquals(listOf("Beta FM"), radio.radioDao.observeStations("DE").first().map { it.name })
        // The favourite keeps its uuid and country name though its station row is gone.
        assertEquals(listOf("a1" to "Germany"), radio.radioDao.observeFavorites().first().map { it.stationUuid to it.countryName })
        radio.removeFavorite("a1")
        assertEquals(emptyList<Any>(), radio.radioDao.observeFavorites().first())
    }

    @Test
    fun seedsAskTheDirectoryOnlyForAnEmptyTableAndRefreshesKeepOtherCountries() = runBlocking {
        radio.seedStationsIfEmpty("DE")
        radio.seedStationsIfEmpty("FR")
        radio.seedStationsIfEmpty("DE")
        radio.seedCountriesIfEmpty()
        radio.seedCountriesIfEmpty()
        // Five calls make 3 requests (DE, FR and the countries); the repeated seeds find their
        // tables filled and ask nothing.
        assertEquals(3, server.requests.size)
        server.stations.clear()
        // An empty answer clears only Germany's stations; France's stay.
        assertEquals(LoadSuccess(0), radio.refreshStationsByCountry("DE"))
        assertEquals(listOf("Radio Delta"), radio.radioDao.observeStations("FR").first().map { it.name })
    }

    @Test
    fun directoryFaultsBecomeTexts() = runBlocking {
        // A client pointed at a path the server lacks gets a 404, which comes back as this text.
        assertEquals(LoadFailure("Radio directory error (404). Try again later."),
            DataHolder2(app.database.radioDao(), RadioBrowserClient(server.baseUrl + "/missing")).refreshCountries())
        server.stop()
        assertEquals(LoadFailure("Could not reach the radio directory. Check your connection."), radio.refreshCountries())
    }
}
