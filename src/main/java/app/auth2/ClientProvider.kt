package app.auth2

class ClientProvider {
    /**
     * Synchronized so that two callers cannot create separate TokenManagers for one store.
     */
    @Synchronized
    fun getClient(store: DeviceAuthApi): TokenManager =
        TokenManager.cache.getOrPut(store) { TokenManager(store) }

    /** [getClient] under the name the credential actions call. */
    fun getInstance(store: DeviceAuthApi): TokenManager = getClient(store)
}
