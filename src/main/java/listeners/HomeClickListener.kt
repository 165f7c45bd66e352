/*
 * Single callback for the checkout page's home button.
 */
package listeners

/** Told when the checkout page's home button is pressed (StripeFragment's JavaScript bridge). */
interface HomeClickListener {
    fun onHomeClick()
}
