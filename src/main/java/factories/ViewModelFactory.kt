package factories

/** The view model factory under the name the setup route gives it: app.viewmodel's, over a creator lambda. */
typealias ViewModelFactory = app.viewmodel.ViewModelFactory
