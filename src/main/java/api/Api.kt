package api

import app.auth2.DeviceAuthApi
import app.auth2.HttpStatusException
import app.auth2.InvalidResponseException
import app.auth2.RateLimitException
import app.auth2.RequestTimeoutException
import app.auth2.ServerErrorException
import app.auth2.UnreachableException
import app.auth2.WidCatalogEntry
import app.auth2.WidEpgStatus

// The account client's classes under the names that app/closer/ComposeUiHelpers.kt gives them.

/** The sign-in store that ActivationRoute hands to the sign-in's view model. */
typealias ApiClient = DeviceAuthApi

typealias ApiHttpException = HttpStatusException

typealias ApiUnreachableException = UnreachableException

typealias ApiTimeoutException = RequestTimeoutException

typealias ApiInvalidResponseException = InvalidResponseException

/** A 403 that refuses the device (revoked): StreamApiClient's RateLimitException. */
typealias ApiForbiddenException = RateLimitException

/** A call the account may not make now (409, another device's session): StreamApiClient's ServerErrorException. */
typealias ApiNotAllowedException = ServerErrorException

/** The guide status that `/epg/status` answers. */
typealias GuideStatusResponse = WidEpgStatus

/** An entry of the account's catalogue. */
typealias CatalogItem = WidCatalogEntry
