package screen

import labels.LabelSource
import source.DataSource

/** A screen's model over its data and labels (n1.b_2's kind 3 makes it). */
class ScreenModel(source: DataSource, labels: LabelSource)
