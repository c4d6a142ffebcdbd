/*
 * An open class that adds no members to its superclass.
 */
package sequence

open class SequenceBase : fe.b_2()
