// Stands in for foundation's LazyLayoutPinnedItemList (internal), under its minified name: the items pinned now.
package z

class A_2 : ArrayList<z_2>()
