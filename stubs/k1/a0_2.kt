// Stand in for DataStore's internal State (a0_2) and its Data (c_2: the value `b`, its hash and version) and Final
// (d0_2) states, as MappingCollector's mode 5 (DataStore's data flow) and the store copy's write read them.
package k1

abstract class a0_2<T>

class c_2<T>(@JvmField val hash: Int, @JvmField val version: Int, @JvmField val b: T) : a0_2<T>()

class d0_2<T>(@JvmField val b: Throwable) : a0_2<T>()
