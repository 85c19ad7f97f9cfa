/*
 * Draws the contents of a header row in one of two layouts chosen by kind. Kind 0 shows the header
 * icon with a one-line title, and any other kind shows a country's flag, name and station count.
 * The optional RadioCountryEntity supplies the texts, and the second layout needs it non-null.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.data.RadioCountryEntity
import app.icons.headerIcon
import app.theme.HeaderIconTint
import eu.talmevio.iptv.R
import java.util.Locale

internal class HeaderRowContent(private val kind: Int, private val item: RadioCountryEntity?) {

	@Composable operator fun invoke(
    scope: RowScope,
    contentColor: Color,
    secondaryColor: Color,
    selected: Boolean
) {
    when (kind) {
        0 -> {
            Icon(imageVector = headerIcon(), contentDescription = null, tint = HeaderIconTint)
            // With a country name the title reads as that country's stations. With no item or no
            // name it falls back to the countries title.
            Text(text = item?.name?.let {
                stringResource(R.string.action_tv_country_stations, it)
            } ?: stringResource(R.string.topbar_countries), color = contentColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        }
        else -> {
            // This layout throws if the entity is null.
            val country = item!!
            // A missing code becomes empty, which yields no flag.
            val code = country.code?.trim()?.uppercase(Locale.ROOT) ?: ""
            // A two-letter country code maps to the matching pair of regional indicator symbols
            val flag = if (code.length == 2 && code.all { it in 'A'..'Z' }) String(Character.toChars(code[0].code - 'A'.code + 0x1F1E6)) + String(
                Character.toChars(code[1].code - 'A'.code + 0x1F1E6)
            ) else ""
            if (flag.isNotEmpty()) Text(text = flag, style = MaterialTheme.typography.headlineSmall)
            // Weight 1 lets the text column take the row's remaining width after the flag.
            Column(modifier = with(scope) { Modifier.weight(1f, fill = true) }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
                Text(text = country.name, color = contentColor, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
                Text(text = stringResource(R.string.settings_radio_country_stations, country.stationCount), color = secondaryColor, style = MaterialTheme.typography.bodyMedium)
            } )
        }
    }
}
}
