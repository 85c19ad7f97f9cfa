package app.closer

import api.GuideStatusResponse

// The guide status's fields under the names that statusFromResponse reads.

val GuideStatusResponse.channelCount: Int get() = channelsWithGuide

val GuideStatusResponse.programCount: Int get() = programmeCount

val GuideStatusResponse.updatedAt: Long? get() = lastRefreshAtMs

val GuideStatusResponse.staleSince: Long? get() = guideEndsAtMs

val GuideStatusResponse.error: String? get() = detail
