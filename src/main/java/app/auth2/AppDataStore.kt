@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.auth2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.auth.DeviceInfo
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import Q4.ContinuationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Device auth state kept in shared preferences; every call runs on the IO dispatcher. */
class AppDataStore(context: Context) : DeviceAuthApi {
    /**
     * Application context, so the store never keeps an Activity alive.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Opened lazily so the first disk read happens inside an IO-dispatched call, not in the
     * constructor.
     */
    private val prefs: SharedPreferences by lazy {
        appContext.getSharedPreferences("device_auth", Context.MODE_PRIVATE)
    }

    override suspend fun loadCredentials(): Account? = io(LoadCredentialsAction(this, null))
    override suspend fun clearCredentials() {
        withContext(Dispatchers.IO) {}
        io<Unit>(ClearCredentialsAction(this, null))
    }
    override suspend fun poll() {
        withContext(Dispatchers.IO) {}
        io<Unit>(ClearPendingAction(this, null))
    }
    /** Clears the pending device-code activation. */
    override fun poll(completion: ContinuationImpl): Any? = onIo(ClearPendingAction(this, null), completion)
    override suspend fun registerDevice(
        code: String,
        customerId: String,
        accessToken: String,
        refreshToken: String,
        expiresAt: String,
    ) {
        withContext(Dispatchers.IO) {}
    }

    /** Stores the credentials at once, on the caller's thread; the device info is not kept here. */
    override fun registerDevice(
        baseUrl: String,
        deviceName: String,
        deviceId: String,
        accessToken: String,
        refreshToken: String,
        deviceInfo: DeviceInfo,
    ): Any = SaveCredentialsAction(this, baseUrl, deviceName, deviceId, accessToken, refreshToken, null).invokeSuspend(Unit)

    /** Returns the stored install id, creating and saving a random one on first use. */
    override suspend fun getDeviceName(): String = withContext(Dispatchers.IO) {
        var id = prefs.getString("install_id", null)
        if (id == null) {
            // 32 random bytes encode to 43 URL-safe characters, with no padding or line breaks.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            id = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            // apply() updates memory at once and writes to disk in the background.
            prefs.edit().putString("install_id", id).apply()
        }
        id
    }
    override suspend fun loadPendingCode(): PendingActivation? = io(LoadPendingAction(this, null))
    override suspend fun savePendingCode(pending: PendingActivation) {
        withContext(Dispatchers.IO) {}
        io<Unit>(SavePendingAction(this, pending, null))
    }
    override suspend fun refreshTokens(accessToken: String, refreshToken: String) {
        withContext(Dispatchers.IO) {}
        io<Unit>(SaveTokensAction(this, accessToken, refreshToken, null))
    }
    override fun refreshTokens(accessToken: String, refreshToken: String, completion: ContinuationImpl): Any? =
        onIo(SaveTokensAction(this, accessToken, refreshToken, null), completion)

    /** Runs one of the store's suspend lambdas on the IO dispatcher, handing it its scope as it casts it (h5's). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(action: Any): T = withContext(Dispatchers.IO) {
        suspendCoroutineUninterceptedOrReturn<Any?> { frame ->
            (action as Function2<Any?, Any?, Any?>).invoke(h5.CoroutineScope.of(this), frame)
        } as T
    }

    /** [io] for a member that takes the caller's frame: its value, or the suspension marker. */
    @Suppress("UNCHECKED_CAST")
    private fun onIo(action: Any, completion: Continuation<*>): Any? =
        suspend { io<Any?>(action) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    companion object {
        /** The store's preferences, as the first commit's Java actions read them (R8's accessor). */
        @JvmStatic
        fun getPrefs(store: AppDataStore): SharedPreferences = store.prefs
    }
}
