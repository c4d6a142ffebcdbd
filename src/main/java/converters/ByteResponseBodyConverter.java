/*
 * Parses a whole response body as a Byte; text outside -128 to 127, such as 200, or with stray
 * spaces throws NumberFormatException.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
    public static final ByteResponseBodyConverter instance = new ByteResponseBodyConverter();

    @Override
    public final Byte convert(ResponseBody object) throws IOException {
        return Byte.valueOf(((ResponseBody) object).string());
    }
}
