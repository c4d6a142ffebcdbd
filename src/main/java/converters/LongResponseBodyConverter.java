/*
 * Parses a whole response body as a Long; whitespace is not trimmed, so a body ending in a newline
 * throws NumberFormatException.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
    public static final LongResponseBodyConverter instance = new LongResponseBodyConverter();

    @Override
    public final Long convert(ResponseBody object) throws IOException {
        return Long.valueOf(((ResponseBody) object).string());
    }
}
