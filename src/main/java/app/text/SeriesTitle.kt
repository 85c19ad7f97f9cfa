package app.text

import app.auth2.SeriesSummary

/** The series' title, as SeriesTaskRunner stores it with an episode's download (its series name). */
fun seriesTitle(series: SeriesSummary): String = series.name
