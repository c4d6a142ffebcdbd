package app.lanvoro

import app.lanvoro.c_2

class ClassReference(val jClass: Class<*>):c_2{
    override fun a(): Class<*> {
        return jClass
    }

    /**
     * Equality and hash both rest only on jClass, so two references to one class compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String{
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
