// The view model factory (app.viewmodel.ViewModelFactory) under the name that GuideScreenKt imports.
package app.util

typealias ViewModelFactory = app.viewmodel.ViewModelFactory
