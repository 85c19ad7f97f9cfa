package app.series

/** The series whose detail is open. */
sealed class SeriesState

/** The series categories. */
sealed class CategoriesState
