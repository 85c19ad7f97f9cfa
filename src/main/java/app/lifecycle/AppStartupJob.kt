/*
 * Hands the repository's catalog DAO database, with a CatalogDaoTransaction over that DAO, to
 * a.a_2.R. A null DAO makes the job do nothing.
 */
package app.lifecycle

import app.data.CatalogDaoTransaction
import eu.talmevio.iptv.TalmevioApplication

class AppStartupJob(
    private val application: TalmevioApplication,
) {
    suspend fun run() {
        val repository = application.repository()

        val catalogDao = repository.catalogDao
        if (catalogDao != null) {
            a.a_2.R(catalogDao.db, CatalogDaoTransaction(catalogDao))
        }
    }
}
