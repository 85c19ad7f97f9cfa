package app.account

/** The kind of a sign-in that ProtocolSupport.findByName reads back by name; ACCOUNT when unknown. */
enum class AccountKind { ACCOUNT }
