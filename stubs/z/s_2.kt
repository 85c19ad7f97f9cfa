// Stands in for foundation's lazy layout cached item content (internal), with the content (`d`) that its disposal clears.
package z

class s_2 {
    var d: Any? = null
}
