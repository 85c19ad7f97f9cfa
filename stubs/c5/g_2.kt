// Points the lost name c5.g_2 at Kotlin's LongRange (the guide fetch's window of start times).
package c5

typealias g_2 = LongRange
