// RecyclerView's ItemAnimator.ItemHolderInfo under its lost name.
package G2

typealias e_2 = androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
