package app.account

/** The PIN steps of the settings' parental section, each its own dialog; a PIN typed at one step is carried to the next. */
sealed class ParentalDialog {
    object CreatePin : ParentalDialog()

    class ConfirmPin(val pin: String) : ParentalDialog()

    object VerifyForChange : ParentalDialog()

    class NewPin(val currentPin: String) : ParentalDialog()

    class ConfirmNewPin(val currentPin: String, val pin: String) : ParentalDialog()

    object VerifyForDisable : ParentalDialog()

    object VerifyForCategories : ParentalDialog()

    class Categories(val pin: String) : ParentalDialog()
}
