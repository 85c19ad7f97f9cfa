package app.auth2

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The countries chosen on the device for its sign-in, one holder a credential store ([get]);
 * RadioViewModel shows them as widCountryState. Nothing in the tree chooses or stores any yet, so
 * the set starts empty.
 */
class PersistedSelectedCountries private constructor() {
    val stateHolder = MutableStateFlow<Set<String>>(emptySet())

    companion object {
        private val holders = HashMap<DeviceAuthApi, PersistedSelectedCountries>()

        @Synchronized
        fun get(api: DeviceAuthApi): PersistedSelectedCountries = holders.getOrPut(api) { PersistedSelectedCountries() }
    }
}
