// lifecycle's ViewModelProvider.Factory, OnRequeryFactory and HasDefaultViewModelProviderFactory under their lost names.
package androidx.lifecycle

typealias U_2 = ViewModelProvider.Factory

typealias V_2 = ViewModelProvider.OnRequeryFactory

typealias j_2 = HasDefaultViewModelProviderFactory
