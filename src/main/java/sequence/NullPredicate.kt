/*
 * Singleton predicate that is true exactly when its argument is null.
 */
package sequence

public object NullPredicate : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean = element == null
}
