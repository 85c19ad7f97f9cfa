// Stands in for Compose runtime's SnapshotKt (lost name V.n_2), whose lock (b), openSnapshots (c) and nextSnapshotId (d)
// are private; V.a_2's and MappedFunction's snapshot factories read them.
package V

object n_2 {
    @JvmField val b: Any = Any()
    @JvmField var c: l_2 = l_2()
    @JvmField var d: Int = 1
}
