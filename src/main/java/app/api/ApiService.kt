package app.api

/** What DispatchLambda2 kinds 4 and 5 take their backend client from (written from those calls). */
interface ApiService {
    val client: Any
}
