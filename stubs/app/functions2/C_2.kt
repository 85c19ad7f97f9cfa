// The type of UiScaleUtils.currentUiScale's value (AppColors.u) under its lost name; nothing reads a member of it.
package app.functions2

class C_2
