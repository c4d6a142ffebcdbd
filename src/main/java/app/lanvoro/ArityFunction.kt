/*
 * Function type that also reports how many parameters it takes.
 */
package app.lanvoro

import kotlin.Function

interface ArityFunction<out R>:Function<R>{
    val arity: Int
}
