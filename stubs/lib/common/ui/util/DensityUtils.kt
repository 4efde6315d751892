// Stand-in for DensityUtils of the maker's common library, which no registry serves: only dp2px,
// handed on to QMUI's QMUIDisplayHelper (14 dp is 42 px at a density of 3.0).
package lib.common.ui.util

import android.content.Context
import com.qmuiteam.qmui.util.QMUIDisplayHelper

object DensityUtils {
    fun dp2px(context: Context?, dp: Int): Int = QMUIDisplayHelper.dp2px(context, dp)
}
