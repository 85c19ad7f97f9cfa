package app.player

/**
 * What the subtitle menu notes of a file the viewer loaded (ComposeHelpers' noticeText): [NoNotice],
 * the file ([LocalFile], which the loader calls [Local]) or its refusal ([LocalFailure]).
 */
interface UnavailableStatus

object NoNotice : UnavailableStatus

typealias Local = LocalFile
