package labels

/**
 * A category of the parental lock as n1.b_2's kind 21 toggles it in the chosen set: the category
 * rows' CategoryChoice, whose automatic (adult) categories are locked.
 */
typealias Label = parental.CategoryChoice

/** Where the labels of a screen come from (n1.b_2's kind 3 hands it to [screen.ScreenModel]). */
class LabelSource
