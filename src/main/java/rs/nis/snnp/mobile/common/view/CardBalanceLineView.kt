/*
 * Draws three adjacent rectangles across the width inside the padding, one for each amount, each
 * in the paint with the same index.
 */
package rs.nis.snnp.mobile.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The payment card's balance as one bar: available, reserved and spent amounts side by side,
 * each as long as its share of their sum.
 */
class CardBalanceLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var amounts = doubleArrayOf(0.0, 0.0, 0.0)

    // available, reserved, spent
    private val paints = intArrayOf(Color.parseColor("#2E7D32"), Color.parseColor("#F9A825"), Color.parseColor("#C62828")).map {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = it }
    }

    fun setAmounts(available: Double, reserved: Double, spent: Double) {
        // Negative values count as zero, and so does NaN, because it fails the > 0.0 test.
        amounts = doubleArrayOf(available, reserved, spent).map { if (it > 0.0) it else 0.0 }.toDoubleArray()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = amounts.sum()
        // When every amount is zero nothing is drawn, which also avoids dividing by a zero total.
        if (total <= 0.0) return

        val width = (width - paddingLeft - paddingRight).toFloat()
        var left = paddingLeft.toFloat()
        amounts.forEachIndexed { i, amount ->
            val right = left + (width * amount / total).toFloat()
            canvas.drawRect(left, paddingTop.toFloat(), right, (height - paddingBottom).toFloat(), paints[i])
            left = right
        }
    }
}
