// Stand-in for DensityUtils of the maker's common library, which no registry serves: only dp2px,
// dp converted to whole pixels with the screen's density (14 dp is 42 px at a density of 3.0).
package lib.common.ui.util

import android.content.Context

object DensityUtils {
    fun dp2px(context: Context?, dp: Int): Int = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
