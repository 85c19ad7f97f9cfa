// lifecycle's ViewModelProvider.Factory and OnRequeryFactory under their lost names.
package androidx.lifecycle

typealias U_2 = ViewModelProvider.Factory

typealias V_2 = ViewModelProvider.OnRequeryFactory
