// Points the lost T0.t_2 (NotificationManagerCompat, its NotificationManager as b) and T0.o_2
// (its API 24 form) at the platform's NotificationManager.
package T0

import android.app.NotificationManager
import android.content.Context

class t_2(context: Context) {
    @JvmField
    val b: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

object o_2 {
    @JvmStatic
    fun a(manager: NotificationManager): Boolean = manager.areNotificationsEnabled()
}
