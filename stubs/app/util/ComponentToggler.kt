// WorkManager's PackageManagerHelper under its lost name, `setEnabled` its setComponentEnabled.
package app.util

object ComponentToggler {
    fun setEnabled(context: android.content.Context, klazz: Class<*>, enabled: Boolean) =
        androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled(context, klazz, enabled)
}
