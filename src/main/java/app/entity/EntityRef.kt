package app.entity

/** A download, as MappingCollector's mode 4 reads its id (`entityId`). */
typealias EntityRef = app.data.DownloadEntity
