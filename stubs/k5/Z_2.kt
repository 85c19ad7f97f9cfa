// Stands in for kotlinx.coroutines.flow's SharingStarted under its lost name, forwarding to the real one (`S_2.a`).
package k5

import kotlinx.coroutines.flow.SharingStarted

class Z_2(started: SharingStarted) : SharingStarted by started
