package app.data

/** The download DAO: the database constructor's role of ChannelRepository, as the Java callables name it. */
typealias DownloadDao = ChannelRepository
