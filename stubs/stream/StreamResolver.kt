// Stands in for the lost name of Media3's ResolvingDataSource.Resolver, as DataHolder2 imports it.
package stream

typealias StreamResolver = androidx.media3.datasource.ResolvingDataSource.Resolver
