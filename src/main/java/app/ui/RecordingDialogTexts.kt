package app.ui

import app.recording.ui.StringResourceLambda
import eu.talmevio.iptv.R

/** The low-space dialog's text, under the name RecordingNoticeDialogs imports (the tree's MessageBannerLambda is private, with a message). */
internal fun MessageBannerLambda() = StringResourceLambda(R.string.home_record_low_space)

/** The recording notice's text, under the name RecordingNoticeDialogs imports (the tree's NoticeLambda is the notice's accept). */
internal fun NoticeLambda() = StringResourceLambda(R.string.recording_notice)

/** The guide list's choice under the name ScreenContent gives it. */
typealias SeriesItem = OptionItem
