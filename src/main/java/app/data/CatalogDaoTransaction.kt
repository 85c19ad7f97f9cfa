package app.data

/**
 * The block that AppStartupJob runs in one transaction on the account's catalogue cache, written from that call:
 * it holds the DAO alone, so it calls its writes that take no argument, the cached rows' and their revisions'
 * removal (as the maintenance task CLEAR_CACHE), so that the next sync reads the catalogue whole.
 */
class CatalogDaoTransaction(private val catalogDao: ChannelRepository2) : suspend () -> Unit {
    override suspend fun invoke() {
        catalogDao.deleteAll()
        catalogDao.clearRevisions()
    }
}
