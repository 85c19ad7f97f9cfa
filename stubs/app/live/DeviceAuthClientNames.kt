// The account's watch session under the name TaggedHolder (first commit) imports it by: an alias only.
package app.live

typealias DeviceAuthClient = app.auth2.WatchSession
