/*
 * Draws a divider under every child of the list. getItemOffsets reserves height pixels below each
 * item, and onDraw paints a rectangle of the same height there, between the list's left and right
 * padding. Because both use the one height field, the painted line and the reserved gap stay the
 * same size.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1 dp line of [color] under every row of a vertical list.
 */
class DividerDecoration(context: Context, color: Int) : RecyclerView.ItemDecoration() {

    /**
     * This is 1 dp rounded to whole pixels, and never less than 1: density 0.75 gives 1, and 2.625
     * gives 3.
     */
    private val height = Math.max(1, Math.round(context.resources.displayMetrics.density))
    private val paint = Paint().apply { this.color = color; style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line begins below the child's bottom margin and runs height pixels down.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
