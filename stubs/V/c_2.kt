// Stands in for Compose runtime's MutableSnapshot (lost name V.c_2), whose constructor is internal; V.a_2's snapshot factory makes one.
package V

class c_2(val id: Int, val invalid: l_2, val readObserver: (Any?) -> Unit, val writeObserver: (Any?) -> Unit)
