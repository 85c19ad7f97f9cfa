// Stands in for Compose's internal AndroidComposeView, as MediaUtils' copy reads its focus owner.
package t0

class t_2 {
    val focusOwner: Any = b0.e_2()
}
