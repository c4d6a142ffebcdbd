package app.lanvoro

import kotlin.Function as a_2

interface ArityFunction<out R>:a_2<R>{
    /**
     * Number of parameters the function accepts.
     */
    val arity: Int
}
