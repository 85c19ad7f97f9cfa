// Stands in for Compose's internal VNode, which VectorComponent's invalidate lambda (PathStep kind 0) receives.
package graphics.path

open class Coordinator
