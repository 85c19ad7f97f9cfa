package brand

import app.ui2.AppColors

/** The brand's colours: [Highlight] marks a highlighted drawer item when selected. */
object BrandColors {
    val Highlight = AppColors.warning
}
