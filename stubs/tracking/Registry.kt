// A lost library's registry, which DataHolder's kind 2 holds; nothing in the tree says more of it.
package tracking

class Registry
