// RecyclerView's ViewHolder under its lost name.
package T2

typealias W_2 = androidx.recyclerview.widget.RecyclerView.ViewHolder
