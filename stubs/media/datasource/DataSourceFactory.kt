// Media3's DataSource.Factory under its lost name.
package media.datasource

typealias DataSourceFactory = androidx.media3.datasource.DataSource.Factory
