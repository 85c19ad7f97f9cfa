// The lost name of androidx.core's FontRequest.
package model

typealias FontRequest = androidx.core.provider.FontRequest
