// Stands in for Guava's AbstractFuture internals (its state, listener and waiter nodes), which Guava
// keeps package-private; UiHelpers' atomic-helper members name the types only.
package app.futures

class AbstractFutureState
