/*
 * Static helpers: three build notification channels with fixed ids and a caller-supplied name, and
 * the rest wrap single Android bitmap, autofill and view calls.
 */
package agent.task;

import android.app.NotificationChannel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class NotificationHelper {
    public static NotificationChannel createProgressChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so progress updates appear without
        // sound.
        return new NotificationChannel("talmevio_agent_progress", name, 2);
    }

    public static NotificationChannel createResultChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT, one level above the progress channel, so result
        // notifications may make a sound.
        return new NotificationChannel("talmevio_agent_result", name, 3);
    }

    public static NotificationChannel createDownloadChannel(String name) {
        // Uses the same low importance as the progress channel, under its own id.
        return new NotificationChannel("downloads", name, 2);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // Passes null for the DisplayMetrics parameter of this platform overload; the other
        // arguments go through unchanged.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static AutofillManager.AutofillCallback castAutofillCallback(Object callback) {
        // A non-null object of any other type throws ClassCastException here.
        return (AutofillManager.AutofillCallback) callback;
    }

    public static void noop() {}

    /** noop under the name that the download worker calls before it creates its channel. */
    public static void ensureChannelSupport() {
        // Calling it has no effect beyond entering noop.
        noop();
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void setImportantForAutofill(View view) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the view as important for
        // autofill.
        view.setImportantForAutofill(1);
    }
}
