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

/** StateSetterLambda's names for the steps: a change after the current PIN is verified, the categories with it. */
typealias ChangePinDialog = ParentalDialog.NewPin

typealias LockedCategoriesDialog = ParentalDialog.Categories

/** StateSetterLambda's step that carries the verified PIN to turning the PIN off; the settings' section turns it off at the check. */
class DisablePinDialog(val pin: String) : ParentalDialog()
