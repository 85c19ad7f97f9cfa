// Stands in for Compose runtime's SnapshotKt (lost name V.n_2), whose lock (b) and nextSnapshotId (d) are private; V.a_2's snapshot factory reads them.
package V

object n_2 {
    @JvmField val b: Any = Any()
    @JvmField var d: Int = 1
}
