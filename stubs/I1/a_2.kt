// Media3's AnalyticsListener.EventTime under its lost name.
package I1

typealias a_2 = androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
