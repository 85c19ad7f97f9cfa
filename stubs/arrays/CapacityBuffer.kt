// A lost library's buffer of the given capacity, which DataHolder's kind 2 holds; nothing in the tree says more of it.
package arrays

class CapacityBuffer(@JvmField val capacity: Int)
