package app.data

/** The open series of the series panel (b_2.j), under the name its restart lambda (SectionLambda) gives it. */
typealias SectionInfo = EpgSeries
