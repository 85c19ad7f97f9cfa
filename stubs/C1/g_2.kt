// Media3's DataSource.Factory under its lost name (createDataSource as `g`), DataSource, and ResolvingDataSource.
package C1

import androidx.media3.datasource.DataSource

interface g_2 : DataSource.Factory {
    fun g(): DataSource

    override fun createDataSource(): DataSource = g()
}

typealias h_2 = DataSource

typealias G = androidx.media3.datasource.ResolvingDataSource
