package app.data

/** The account catalogue's DAO (ChannelRepository2) under the name its transaction frames give it. */
interface ProgressRepository
