// Compose runtime's DisposableEffectResult under its lost name (the disposables that Java effect bodies implement).
package L

import androidx.compose.runtime.DisposableEffectResult

interface G : DisposableEffectResult
