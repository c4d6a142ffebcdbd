/*
 * Class reference that wraps a Java Class where full Kotlin reflection is absent; equality, hash
 * and text all come from the wrapped class.
 */
package app.lanvoro

import kotlin.jvm.internal.ClassBasedDeclarationContainer

class ClassReference(override val jClass: Class<*>):ClassBasedDeclarationContainer{
    /**
     * Listing members needs the full reflection library, so any read throws.
     */
    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw kotlin.jvm.KotlinReflectionNotSupportedError()

    fun a(): Class<*> {
        return jClass
    }

    /**
     * Equal exactly when both wrap the same Class, consistent with hashCode below.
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
