// Stands in for RecyclerView's ChildHelper.Callback (the RecyclerView it works on) and for the key material that
// Tink's AesGcmKey.Builder holds, as ElementWrapper's copies read them.
package widget

import androidx.recyclerview.widget.RecyclerView

class ChildCallback(val recyclerView: RecyclerView)

class KeyMaterial(val value: Any?)
