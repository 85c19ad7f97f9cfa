package app.account

/** The account an account surface belongs to, by [id] ("TALMEVIO" for the app's own). */
class Account(val id: String)
