// Stands in for emoji2's DefaultEmojiCompatConfigHelper under a lost name (an R8-merged class, `kind` its body): reads a
// package's signing signatures.
package compat

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.DefaultEmojiCompatConfig

open class SignatureHelper(val kind: Int) {
    open fun getSigningSignatures(packageManager: PackageManager, providerPackage: String): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper().getSigningSignatures(packageManager, providerPackage)
}
