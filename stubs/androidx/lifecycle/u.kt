// Lifecycle's LifecycleOwner under its lost name (DispatchLambda2 kind 13, the back handler's owner).
package androidx.lifecycle

typealias u = LifecycleOwner
