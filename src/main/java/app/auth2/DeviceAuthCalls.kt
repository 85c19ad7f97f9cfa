package app.auth2

/** The stored account, as the catalogue's requests are made with it. */
suspend fun DeviceAuthApi.authorize(): Account? = loadCredentials()
