// Stands in for R8's holder of lifecycle's top-level functions under their lost names: ViewModel.viewModelScope (`j`).
package androidx.lifecycle

object L_2 {
    /** ViewTreeLifecycleOwner.set (a popup's dismissal clears it). */
    @JvmStatic
    fun l(view: android.view.View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    @JvmStatic
    fun j(viewModel: ViewModel): v1.a_2 = v1.a_2(viewModel.viewModelScope)
}
