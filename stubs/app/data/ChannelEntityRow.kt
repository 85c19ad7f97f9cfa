// A recording's row (LabelHolder) under the name MultiBlockLambda (first commit) reads it by.
package app.data

typealias ChannelEntityRow = LabelHolder
