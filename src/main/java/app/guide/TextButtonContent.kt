/*
 * Shows one of five button labels inside a row, chosen by an integer variant.
 */
package app.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun RowScope.TextButtonContent(variant: Int) {

   // 0 to 3 give the search-icon, search, close and pick-end labels; any other value gives
   // cast-disconnect.
   when (variant) {
       0 ->  Text(stringResource(R.string.search_icon_desc))
       1 ->  Text(stringResource(R.string.nav_search))
       2 ->  Text("Close")
       3 ->  Text(stringResource(R.string.guide_pick_end))
       else -> Text(stringResource(R.string.cast_disconnect)) }
}
