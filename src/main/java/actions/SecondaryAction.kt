package actions

/** The player dialog's shared second button (Cancel): it captures nothing and does nothing. */
object SecondaryAction : () -> Unit {
    override fun invoke() {}
}
