// Stands in for OkHttp's RealConnection, whose noNewExchanges() is internal.
package app.stream2

interface ExchangeConnection {
    fun noNewExchanges()
}
