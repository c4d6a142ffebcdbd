/*
 * Turns any scalar value into a text/plain UTF-8 request body holding its String.valueOf form, so
 * 42 is sent as 42 and true as true.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class ScalarRequestBodyConverter<T> implements Converter<Object, RequestBody> {
    public static final ScalarRequestBodyConverter<Object> instance = new ScalarRequestBodyConverter<>();

    public static final MediaType mediaType =
            MediaType.get("text/plain; charset=UTF-8");

    @Override
    public final RequestBody convert(Object value) throws IOException {
        return RequestBody.create(mediaType, String.valueOf(value));
    }
}
