// Stand in for DataStore's internal State (a0_2) and its Data (c_2, the value `b`) and Final (d0_2) states, as
// MappingCollector's mode 5 (DataStore's data flow) reads them.
package k1

abstract class a0_2<T>

class c_2<T>(@JvmField val b: T) : a0_2<T>()

class d0_2<T>(@JvmField val b: Throwable) : a0_2<T>()
