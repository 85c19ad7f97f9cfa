// The names SubtitleDownloader (first commit) imports from app.auth2: the tree's account store and errors.
package app.auth2

typealias AccountSource = DeviceAuthApi
typealias ApiException = AuthException
typealias ForbiddenException = RateLimitException
typealias HostUnreachableException = UnreachableException
