// Emoji2's font-request config under its lost names: the API 28 signature helper, the loader of a FontRequest and the
// config built from it.
package emoji

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import compat.SignatureHelper

class SignatureHelperApi28(kind: Int) : SignatureHelper(kind) {
    override fun getSigningSignatures(packageManager: PackageManager, providerPackage: String): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28().getSigningSignatures(packageManager, providerPackage)
}

class FontRequestLoader(val context: Context, val request: FontRequest)

typealias FontRequestEmojiConfig = FontRequestEmojiCompatConfig

fun FontRequestEmojiConfig(loader: FontRequestLoader): FontRequestEmojiConfig = FontRequestEmojiCompatConfig(loader.context, loader.request)
