// The lost name of lifecycle's ViewModelProvider.Factory.
package app.factory

typealias ModelFactory = androidx.lifecycle.ViewModelProvider.Factory
