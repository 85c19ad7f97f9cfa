package theme

import app.ui2.AppColors

/** The list rows' text colours as packed colour values (the compiled Text takes them so): AppColors' texts. */
object Palette {
    val selectedText: Long = AppColors.onPrimary.value.toLong()
    val titleText: Long = AppColors.i
    val subtitleText: Long = AppColors.j
}
