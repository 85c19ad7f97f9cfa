// The name LibraryViewModel (first commit) reads PinGuard's lock-state version by.
package parental

import kotlinx.coroutines.flow.StateFlow

val PinGuard.results: StateFlow<Long> get() = stateVersion
