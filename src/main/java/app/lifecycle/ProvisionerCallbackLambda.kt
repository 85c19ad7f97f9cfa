package app.lifecycle

import app.monitor.AccountProvisioner
import kotlin.jvm.internal.Lambda

/** Kind 0 (the provisioning banner's retry): the account's set-up runs again. */
class ProvisionerCallbackLambda(
    val provisioner: AccountProvisioner,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        provisioner.retry()
    }
}
