package app.support

import android.content.Context
import android.content.res.Configuration
import app.subtitle.LanguageTable
import java.util.Locale

abstract class LanguageContextWrapper {

    companion object {

        val supportedLanguages = listOf(
            "",
            ""
        )

        /**
         * Apply the user's chosen language to [base]. If no supported choice is stored,
         * the context is returned unchanged. Otherwise we
         * build a Configuration with the chosen locale and derive a new context.
         */
        fun wrapContext(base: Context): Context {

            val prefs = base.getSharedPreferences("talmevio_language", Context.MODE_PRIVATE)
            val saved = prefs.getString("language_tag", null)?.takeIf { LanguageTable.languageName(it) != null }
                ?: return base

            val locale = Locale.forLanguageTag(saved)
            val config = Configuration(base.resources.configuration)
            config.setLocale(locale)
            return base.createConfigurationContext(config)
        }
    }
}
