/*
 * Holds a dial category header's id, name and show-more flag.
 */
package app.dial

data class DialHeaderBean(val categoryId: Int, val categoryName: String, val showMore: Boolean)
