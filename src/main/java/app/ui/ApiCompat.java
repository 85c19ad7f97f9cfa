/*
 * Gathers thin static wrappers, each forwarding to one Android or java.util call, so callers reach
 * job scheduling, media crypto patterns and locale APIs through one class; noOp and noOpFallback
 * do nothing.
 */
package app.ui;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class ApiCompat {
    public static void noOp() {
    }

    public static void noOpFallback() {
    }

    /**
     * putIfAbsent keeps an existing value for the key, so a second call with the same key leaves
     * the first value in place; only the argument order differs from putIfAbsentMap.
     */
    public static void putIfAbsentLinked(LinkedHashMap map, String key, String value) {
        map.putIfAbsent(key, value);
    }

    public static void putIfAbsentMap(String key, String value, HashMap map) {
        map.putIfAbsent(key, value);
    }

    /**
     * Both delay setters take milliseconds and change only the builder passed in.
     */
    public static void setContentMaxDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Zero encrypted and zero skipped blocks, the same as newPattern(0, 0).
     */
    public static MediaCodec.CryptoInfo.Pattern newEmptyPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern newPattern(int encryptBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }

    public static LocaleList newLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan newLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    /**
     * Returns the entry at index 0, the first locale of the list.
     */
    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
