// Points the lost name p3.j_2 at the tree's R8-merged class that it names: app.media2.DataHolder2 (the radio catalogue
// repository, which HomeScreen takes as its `credentials`, with the copy of Compose's EditProcessor, `applyCommands`).
package p3

typealias j_2 = app.media2.DataHolder2
