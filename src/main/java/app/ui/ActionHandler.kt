/*
 * Maps one untyped callback argument to a RadioViewModel call chosen by the fixed caseIndex: 0
 * forwards a query string, 1 and 2 select a country, 3 starts an expiry check for a RadioRow, and
 * any other index stores a timestamp. Each case casts the argument, so a mismatched type throws
 * ClassCastException.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.data.RadioCountryEntity
import app.radio.ExpiryCheckTask
import app.radio.RadioViewModel
import kotlinx.coroutines.launch

/**
 * Forwards radio screen callbacks to the [RadioViewModel]; [caseIndex]
 * selects which action is run.
 */
class ActionHandler(
    private val caseIndex: Int,
    private val owner: RadioViewModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val query = p1 as String
                owner.onQueryChanged(query)
            }
            1 -> {
                val country = p1 as RadioCountryEntity
                owner.selectCountry(country, true)
            }
            2 -> {
                val country = p1 as RadioCountryEntity
                owner.selectCountry(country, true)
            }
            3 -> {
                val (station, countryName) = p1 as RadioRow
                // Only launched when a database is available
                owner.database?.let { dbHandle ->
                    owner.viewModelScope.launch {
                        // Runs in the view model's scope, so the check is cancelled when that
                        // scope ends.
                        ExpiryCheckTask(dbHandle, station, countryName).run()
                    }
                }
            }
            else -> {
                // Any Number is accepted; for example, an Int 500 is stored as 500L.
                owner.lastUpdateMillis = (p1 as Number).toLong()
            }
        }
    }
}
