// The device's description (app.auth's DeviceInfo) under the package that the app's provider lambda
// (AppProviderLambda) imports it from.
package app.auth2

typealias DeviceInfo = app.auth.DeviceInfo
