// Points the lost g3.a_2 at WorkManager's Configuration (its executor and clock, read as b and c,
// are app/closer's WorkNames).
package g3

typealias a_2 = androidx.work.Configuration
