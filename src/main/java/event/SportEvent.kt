/*
 * Carries accuracy, distance and a time kept as text.
 */
package event

data class SportEvent(val accuracy: Float, val distance: Float , val time: String)
