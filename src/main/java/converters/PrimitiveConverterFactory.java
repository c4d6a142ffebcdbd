/*
 * Lets Retrofit send and receive bare strings and primitive values as plain text.
 * requestBodyConverter hands every supported type to the single ScalarRequestBodyConverter, and
 * responseBodyConverter picks the parser for that type. Returning null tells Retrofit that this
 * factory cannot handle the type, so Retrofit moves on to the next registered factory.
 */
package converters;

import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import androidx.annotation.Nullable;

import retrofit2.Converter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class PrimitiveConverterFactory extends Converter.Factory {
    @Override
    public final @Nullable Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity, so only these exact classes match; a generic type such
        // as List<String>, or any other class, falls through to null.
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
            return ScalarRequestBodyConverter.instance;
        }
        return null;
    }

    @Override
    public final @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are not consulted. The primitive and wrapper forms of a type share one
        // converter, so an int and an Integer return type both parse through Integer.valueOf.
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
        // Any other return type, including a custom class, is left to later factories.
        return null;
    }
}
