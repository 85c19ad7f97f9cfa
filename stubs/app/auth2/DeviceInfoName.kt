// The device's description (app.auth's DeviceInfo) as the app's provider lambda (AppProviderLambda kind 2) builds it,
// under the package it imports it from and by its parameter names (the model is `modelName`).
package app.auth2

fun DeviceInfo(deviceType: String?, modelName: String?, manufacturer: String?, osVersion: String?, appVersion: String?) =
    app.auth.DeviceInfo(deviceType, modelName, manufacturer, osVersion, appVersion)
