package app.account

import eu.talmevio.iptv.R

/**
 * The settings' sections in the order the section column lists them. The route's `section`
 * argument names one by its enum name.
 */
enum class SettingsSection(val titleRes: Int) {
    DISPLAY(R.string.settings_section_display),
    SUBTITLES(R.string.settings_section_subtitles),
    GUIDE(R.string.settings_section_guide),
    STORAGE(R.string.settings_section_storage),
    PARENTAL(R.string.settings_section_parental),
    ACCOUNT(R.string.settings_section_account),
    UPDATE(R.string.settings_section_update);

    companion object {
        /** The section [key] names (its enum name, in any case); the first one for none or an unknown name. */
        fun fromKey(key: String?): SettingsSection = entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: DISPLAY
    }
}
