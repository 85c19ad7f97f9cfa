// CategoryFetcher (first commit) as LoadCategoriesJob builds it, the view model first: a forwarder only.
package app.ui

import app.series.ChannelViewModel

internal fun CategoryFetcher(viewModel: ChannelViewModel, kind: Int): CategoryFetcher = CategoryFetcher(kind, viewModel)
