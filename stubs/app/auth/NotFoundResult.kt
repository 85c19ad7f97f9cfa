// The setup form's state (AccountUiState, as GuideViewModel names it) under the name ErrorResult and FormErrorResult
// (first commit) extend it by.
package app.auth

typealias NotFoundResult = AccountUiState
