/*
 * Computes each item's offsets from its adapter position alone, so a given position always gets
 * the same spacing.
 */
package com.brivitec.zhuy.hzi.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps horizontalSpacing between columns and verticalSpacing between rows of a grid with spanCount
 * columns, and the same at the list's edges.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Example with spanCount 3 and spacing 30: the columns get left/right offsets of 30/10,
        // 20/20 and 10/30, so each inner gap sums to 30 and every cell gives up 40 in width.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
        outRect.right = (column + 1) * horizontalSpacing / spanCount
        if (position < spanCount) {
            outRect.top = verticalSpacing
        }
        outRect.bottom = verticalSpacing
    }
}
