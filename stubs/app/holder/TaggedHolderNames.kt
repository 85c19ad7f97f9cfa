// lifecycle's HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras under its lost name (`d`), as
// TaggedHolder's copy of ViewModelProvider reads it.
package app.holder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

fun HasDefaultViewModelProviderFactory.d(): CreationExtras = defaultViewModelCreationExtras
