// Points the lost n3.m_2 at WorkManager's constraint trackers.
package n3

typealias m_2 = androidx.work.impl.constraints.trackers.Trackers
