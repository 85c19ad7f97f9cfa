/*
 * Drives the app's self-update manager end to end under Robolectric against a local UpdateServer.
 * check reads the manifest, download writes the package into the updates directory, verify
 * compares the archive's signer, and install opens a PackageInstaller session whose status
 * receiver the test answers by hand. Each test points the stored manifest_url at the server and
 * sets the installed and archived package info through the shadow PackageManager. Later tests run
 * the same steps as agent tasks through WorkManager's test driver, polling because the work and
 * the installer's answer finish on other threads or on the main looper.
 */
package app.update

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Looper
import android.content.pm.Signature
import android.content.pm.SigningInfo
import agent.task.AgentTaskRecord
import agent.task.TaskState
import agent.task.TaskType
import agent.task.scopeKey
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.UpdateViewModel
import eu.talmevio.iptv.TalmevioApplication
import eu.talmevio.iptv.agent.AgentWorkerTest
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowSigningInfo
import update.UpdateServer

/** The self-update through `TalmevioApplication.updateManager` against the update server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * lateinit because the application is only read from RuntimeEnvironment in setUp.
     */
    private lateinit var app: TalmevioApplication
    /**
     * A getter, so each use reads the manager from the current app.
     */
    private val manager get() = app.updateManager
    private lateinit var server: UpdateServer
    /**
     * The name the finished version-2 package is expected to have; tests compare its bytes or
     * check that it was removed.
     */
    private val apk get() = File(manager.getUpdatesDir(), "talmevio-update-2.apk")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as TalmevioApplication
        // Offers version 2, named 2.0, with 4096 package bytes and KEY_SHA, the hex digest of the
        // release key.
        server = UpdateServer(app.packageName, 2, "2.0", ByteArray(4096) { it.toByte() }, KEY_SHA, keyStore).start()
        // commit writes synchronously, so the URL is in place before the first check.
        app.getSharedPreferences("update_state", 0).edit().putString("manifest_url", server.manifestUrl).commit()
        // Installed: version 1, signed with the release key; the package on offer reads as version 2 with the same key.
        val packages = shadowOf(app.packageManager)
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(RELEASE_KEY)) }
        // The installed package's info is edited in place so the manager sees version 1 signed by
        // RELEASE_KEY.
        packages.getInternalMutablePackageInfo(app.packageName).apply { longVersionCode = 1; signingInfo = signing }
        // Registers archive info for the apk path, so an archive lookup of the downloaded file
        // reads version 2 with the same signer.
        packages.setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = app.packageName; longVersionCode = 2; versionName = "2.0"; signingInfo = signing
        })
    }

    @After
    fun stop() = server.stop()

    /** Runs what waits on the main thread, for work that ends there after other threads. */
    private fun idleMainThread() {
        // idle runs what is already posted to the main looper. The 10 ms sleep lets other threads
        // post more, which is why callers call it in a loop.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun checkFindsTheNewerVersionWhichDownloadsVerifiesAndInstalls() = runBlocking {
        val offered = manager.check() as UpdateAvailableState
        assertEquals(listOf(2L, "2.0"), listOf(offered.manifest.versionCode, offered.manifest.versionName))
        // The first lambda always returns false, and the two-argument callback ignores its input.
        assertTrue(manager.download(offered.manifest, { false }) { _, _ -> } is DownloadSuccess)
        assertTrue(manager.verify(offered.manifest) is VerificationResult.Ok)
        assertEquals(ReadyToInstall(offered.manifest), manager.stateFlow.value)
        assertTrue(apk.readBytes().contentEquals(server.packageBytes))
        // The install goes to the system installer as a session; its success comes back to the receiver.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertTrue(manager.install(offered.manifest, ""))
        assertEquals(InstallRequested(offered.manifest), manager.stateFlow.value)
        // Robolectric's installer answers a commit without a status: the test answers on the session's status receiver.
        val installer = app.packageManager.packageInstaller
        val session = installer.openSession(installer.mySessions.single().sessionId)
        // The shadow session keeps the IntentSender in a private field named statusReceiver.
        // Sending it an intent with STATUS_SUCCESS plays the system installer's reply.
        val status = ReflectionHelpers.getField<IntentSender>(Shadow.extract(session), "statusReceiver")
        status.sendIntent(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
        // Up to 500 passes, with at least 5,000 ms of sleeps in total, until handling the reply
        // moves the state to UpdateCompleted. The assertion below fails if that never happens.
        repeat(500) { if (manager.stateFlow.value !is UpdateCompleted) idleMainThread() }
        assertEquals(UpdateCompleted("2.0", 2), manager.stateFlow.value)
    }

    @Test
    fun aTamperedPackageIsRefused() = runBlocking {
        // Adds one to byte 100 of the served copy and leaves packageBytes untouched, so the
        // downloaded hash differs.
        server.servedBytes = server.packageBytes.copyOf().also { it[100] = (it[100] + 1).toByte() }
        val offered = (manager.check() as UpdateAvailableState).manifest
        val result = manager.download(offered, { false }) { _, _ -> } as FailedByHttp
        assertEquals(FailureReason.HASH_MISMATCH, result.error)
        assertEquals(FailureCategory.INTEGRITY, (manager.stateFlow.value as UpdateFailed).failure)
        // After the mismatch, neither the final apk nor any .part file may stay in the updates
        // directory.
        assertFalse(apk.exists())
        assertTrue(manager.getUpdatesDir().listFiles()!!.none { it.name.endsWith(".part") })
    }

    @Test
    fun aPackageSignedByAnotherKeyIsRefusedAndRemoved() = runBlocking {
        val offered = (manager.check() as UpdateAvailableState).manifest
        // download is called here without the two lambdas.
        assertTrue(manager.download(offered) is DownloadSuccess)
        // After the download, the archive info is swapped for one signed by another key, so verify
        // sees a signer other than the installed RELEASE_KEY.
        val otherKey = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(byteArrayOf(9)))) }
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = app.packageName; longVersionCode = 2; signingInfo = otherKey
        })
        // The expected result is the error SIGNATURE_MISMATCH, the failure category SIGNATURE, and
        // the apk deleted.
        assertEquals(ChipSelection.SIGNATURE_MISMATCH, (manager.verify(offered) as VerificationResult.FailedByError).error)
        assertEquals(FailureCategory.SIGNATURE, (manager.stateFlow.value as UpdateFailed).failure)
        assertFalse(apk.exists())
    }

    @Test
    fun aPartialFileIsDroppedWhenTheServerIgnoresTheRange() = runBlocking {
        val offered = (manager.check() as UpdateAvailableState).manifest
        // A partial download of this package, but with wrong bytes: the server answers the whole file (200).
        manager.getUpdatesDir().mkdirs()
        // Writes 1000 bytes of 7. The meta file holds url, sha256 and size from the offered
        // manifest, one key=value per line.
        File(manager.getUpdatesDir(), "exampleapp-update-2.apk.part").writeBytes(ByteArray(1000) { 7 })
        File(manager.getUpdatesDir(), "exampleapp-update-2.meta")
            .writeText("url=${offered.apkUrl}\nsha256=${offered.sha256}\nsize=${offered.sizeBytes}\n")
        // The result must equal packageBytes exactly, so none of the 1000 leftover bytes may
        // survive.
        assertTrue(manager.download(offered) is DownloadSuccess)
        assertTrue(apk.readBytes().contentEquals(server.packageBytes))
    }

    @Test
    fun theCheckRefusesAnOlderVersionAndAnotherAppsManifest() = runBlocking {
        // With version 3 installed, the offered version 2 is a downgrade.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 3
        val older = manager.check() as UpdateCheckResult.FailedByCode
        assertEquals(FailureCategory.DOWNGRADE_REJECTED, older.failure)
        // A second server for another package name at version 4. Pointing manifest_url at it must
        // fail with INVALID_METADATA even though the version is newer. finally stops this server
        // even when the assertion fails; @After stops the first one.
        val other = UpdateServer("org.example.other", 4, "4.0", ByteArray(10), KEY_SHA, keyStore).start()
        try {
            app.getSharedPreferences("update_state", 0).edit().putString("manifest_url", other.manifestUrl).commit()
            assertEquals(FailureCategory.INVALID_METADATA, (manager.check() as UpdateCheckResult.FailedByCode).failure)
        } finally {
            other.stop()
        }
    }

    @Test
    fun anUpdateDownloadTaskChecksDownloadsAndVerifiesThroughAgentWorker() = runBlocking {
        // SynchronousExecutor runs WorkManager's internal tasks on the thread that submits them.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val task = app.agentHolder.agent.registerAgent(TaskType.UPDATE_DOWNLOAD)
        val workManager = WorkManager.getInstance(app)
        // The agent's work is unique work named "agent:" plus the task's scope key. Exactly one
        // entry is expected, and the test driver needs its id.
        val id = workManager.getWorkInfosForUniqueWork("agent:" + task.scopeKey).get().single().id
        // Marks the constraints and the initial delay as met, so the work can start at once.
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id); setInitialDelayMet(id) }
        // Polls up to 500 times, 10 ms apart, for a finished work state.
        repeat(500) { if (!workManager.getWorkInfoById(id).get()!!.state.isFinished) Thread.sleep(10) }
        val done = app.agentHolder.store.dao.findById(task.taskId)!!
        // The stored record and the ReadyToInstall state show that a single UPDATE_DOWNLOAD task
        // checked, downloaded and verified.
        assertEquals(listOf(TaskState.SUCCEEDED, "Update 2.0 ready to install"), listOf(done.state, done.resultSummary))
        assertEquals(ReadyToInstall(manager.manifest!!), manager.stateFlow.value)
    }

    @Test
    fun anUpdateInstallTaskEndsAsTheInstallersAnswerToTheReceiverSettlesIt() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val offered = (manager.check() as UpdateAvailableState).manifest
        assertTrue(manager.download(offered) is DownloadSuccess)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val task = app.agentHolder.agent.registerAgent(TaskType.UPDATE_INSTALL)
        val workManager = WorkManager.getInstance(app)
        val id = workManager.getWorkInfosForUniqueWork("agent:" + task.scopeKey).get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id); setInitialDelayMet(id) }
        // The task hands the package to the installer and waits; the installer answers on the session's status receiver.
        val installer = app.packageManager.packageInstaller
        // The task opens the session off the test thread, so the test waits for it to appear. It
        // then waits again while the session's receiver field is still null.
        repeat(500) { if (installer.mySessions.isEmpty()) Thread.sleep(10) }
        val session = installer.openSession(installer.mySessions.single().sessionId)
        repeat(500) { if (ReflectionHelpers.getField<IntentSender?>(Shadow.extract(session), "statusReceiver") == null) Thread.sleep(10) }
        val status = ReflectionHelpers.getField<IntentSender>(Shadow.extract(session), "statusReceiver")
        status.sendIntent(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
        // Up to 2000 passes. Idling continues while the work is unfinished or the state is not yet
        // UpdateCompleted, since both must settle.
        repeat(2000) { if (!workManager.getWorkInfoById(id).get()!!.state.isFinished || manager.stateFlow.value !is UpdateCompleted) idleMainThread() }
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(id).get()!!.state)
        val done = app.agentHolder.store.dao.findById(task.taskId)!!
        assertEquals(listOf(TaskState.SUCCEEDED, "Acme IPTV Player updated successfully"), listOf(done.state, done.resultSummary))
        assertEquals(UpdateCompleted("2.0", 2), manager.stateFlow.value)
    }

    @Test
    fun anUpdateVerifyTaskLeftQueuedChecksTheDownloadedPackageWhenTheTasksAreReconciled() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val offered = (manager.check() as UpdateAvailableState).manifest
        assertTrue(manager.download(offered) is DownloadSuccess)
        // Started from MainActivity here, with the update server's state, it left the later test classes' screens empty
        // in the whole suite: the start's reconcile runs alone.
        val done = AgentWorkerTest.runLeftOverTask(app, TaskType.UPDATE_VERIFY, activity = false)
        assertEquals(listOf(TaskState.SUCCEEDED, "Update 2.0 ready to install"), listOf(done.state, done.resultSummary))
        assertEquals(ReadyToInstall(offered), manager.stateFlow.value)
    }

    @Test
    fun theUpdateScreenChecksOnlyWhenTheLastCheckIsOverSixHoursOld() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val viewModel = UpdateViewModel(app)
        // A flow of the latest UPDATE_CHECK record for scope "check"; first() reads its current
        // value.
        val checkTask = app.agentHolder.store.dao.latestForScope(scopeKey(TaskType.UPDATE_CHECK, "check"))
        manager.check()
        // The check just before leaves lastCheckedAt fresh, so no task should be registered.
        // Twenty idles let any posted work run before the null check.
        viewModel.checkIfStale()
        repeat(20) { idleMainThread() }
        assertNull(checkTask.first())
        // Sets the last check 21,600,001 ms before clock(), one millisecond past six hours, so the
        // next call finds it stale.
        manager.lastCheckedAt.value = manager.clock() - 6 * 3600_000L - 1
        viewModel.checkIfStale()
        // The view model registers the task on the main thread, around the database's own thread.
        var queued: AgentTaskRecord? = null
        repeat(500) { if (queued == null) idleMainThread().also { queued = checkTask.first() } }
        assertEquals(TaskState.QUEUED, queued!!.state)
        // The check task runs through AgentWorker to its end.
        val workManager = WorkManager.getInstance(app)
        var id: java.util.UUID? = null
        // Looks the work up by the record's scope key. singleOrNull keeps the loop going while
        // there is no entry or more than one.
        repeat(500) { if (id == null) idleMainThread().also { id = workManager.getWorkInfosForUniqueWork("agent:" + queued!!.scopeKey).get().singleOrNull()?.id } }
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id!!); setInitialDelayMet(id!!) }
        repeat(500) { if (!workManager.getWorkInfoById(id!!).get()!!.state.isFinished) Thread.sleep(10) }
        // Success is read from the task store as well as from the work state.
        assertEquals(TaskState.SUCCEEDED, app.agentHolder.store.dao.findById(queued!!.taskId)!!.state)
    }

    companion object {
        val RELEASE_KEY = Signature(byteArrayOf(1, 2, 3, 4))
        /**
         * Lowercase hex SHA-256 of the key's bytes, two digits per byte, given to every
         * UpdateServer here.
         */
        val KEY_SHA = MessageDigest.getInstance("SHA-256").digest(RELEASE_KEY.toByteArray()).joinToString("") { "%02x".format(it) }
        /**
         * One key store for the whole class, shared by every server and used as the trust store
         * below.
         */
        val keyStore = UpdateServer.newKeyStore()

        /** The app's clients, made with the app, trust the stand-in's certificate. */
        @BeforeClass
        @JvmStatic
        fun trustTheServer() {
            // @BeforeClass sets these JSSE trust store properties once, before any test's client
            // makes a connection.
            System.setProperty("javax.net.ssl.trustStore", keyStore.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(UpdateServer.PASSWORD))
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }
}
