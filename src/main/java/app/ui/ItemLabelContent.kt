package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.data.RadioCountryEntity

/** A country row's label (ListItemComposable's, kind 1): the country's name, in the row's text colour. */
class ItemLabelContent(private val item: RadioCountryEntity, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeWith(composer) { Text(item.name) }
}
