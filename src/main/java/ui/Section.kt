package ui

/** A section of the station screens' navigation bar (ListUtil.NavigationSidebar). */
class Section
