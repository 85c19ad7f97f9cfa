// Stand in for DataStore's internal ReadException (T_2, its error `b`) and UnInitialized (Q_2) states, as
// MappingCollector's mode 5 reads them.
package app.datastore

class T_2<T>(@JvmField val b: Throwable) : k1.a0_2<T>()

class Q_2<T> : k1.a0_2<T>()
