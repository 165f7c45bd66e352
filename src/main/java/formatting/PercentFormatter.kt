/*
 * Rounds to the nearest whole number, ties upward: 33.5 gives "34", 33.4 gives "33".
 */
package formatting

import kotlin.math.roundToInt

/** Formats the saving of a plan's discounted offer, in percent, as a whole number. */
object PercentFormatter {
    fun format(percent: Float): String = percent.roundToInt().toString()
}
