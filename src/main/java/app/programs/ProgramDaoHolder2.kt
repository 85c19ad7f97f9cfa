package app.programs

/** The named value whose name ItemContent2 (kind 4) shows. */
class ProgramDaoHolder2(val name: String)
