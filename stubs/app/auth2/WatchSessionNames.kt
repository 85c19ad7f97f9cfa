// The names WatchSession (first commit) calls the tree's credential store and account errors by: aliases and forwarders only.
package app.auth2

typealias AccountException = AuthException
typealias AccountUnreachableException = UnreachableException
typealias AccountTimeoutException = RequestTimeoutException
typealias DeviceSessionExpiredException = UnauthorizedException
typealias DeviceBlockedException = RateLimitException
typealias ConcurrentStreamException = ServerErrorException
typealias AccountHttpException = HttpStatusException

val HttpStatusException.statusCode: Int get() = status

suspend fun DeviceAuthApi.load(): Account? = loadCredentials()
