// The top-level name LibraryViewModel (first commit) imports EpgGridFactory's alignment by.
package app.epg

fun alignToHalfHour(epochMs: Long): Long = EpgGridFactory.alignToHalfHour(epochMs)
