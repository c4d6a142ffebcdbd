package converters;

import hg.c0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import hg.f_2;
import qf.f0_2;

/**
 * Maps String and each primitive type, boxed or not, to a scalar converter. Every other type gets
 * null.
 */
public final class PrimitiveConverterFactory extends f_2.a_2 {
    @Override
    public final @Nullable f_2 a(Type type) {
        // Types are compared by identity, so subclasses and parameterized types never match.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            // One shared converter serves every listed type, since each value is sent as its
            // String.valueOf text.
            return ScalarRequestBodyConverter.instance;
        }
        return null;
    }

    @Override
    public final @Nullable f_2<f0_2, ?> b(Type type, Annotation[] annotations, c0_2 retrofit) {
        // Each boxed and primitive pair shares one singleton converter. The checks are disjoint,
        // so their order does not matter.
        if (type == String.class) {
            return StringResponseBodyConverter.instance;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BooleanResponseBodyConverter.instance;
        }
        if (type == Byte.class || type == byte.class) {
            return ByteResponseBodyConverter.instance;
        }
        if (type == Character.class || type == char.class) {
            return CharacterResponseBodyConverter.instance;
        }
        if (type == Double.class || type == double.class) {
            return DoubleResponseBodyConverter.instance;
        }
        if (type == Float.class || type == float.class) {
            return FloatResponseBodyConverter.instance;
        }
        if (type == Integer.class || type == int.class) {
            return IntegerResponseBodyConverter.instance;
        }
        if (type == Long.class || type == long.class) {
            return LongResponseBodyConverter.instance;
        }
        if (type == Short.class || type == short.class) {
            return ShortResponseBodyConverter.instance;
        }
        return null;
    }
}
