// A lost type that ChannelPicker's fourth role keeps; nothing in the tree says more.
package app.lambdas2

interface PreferenceStore
