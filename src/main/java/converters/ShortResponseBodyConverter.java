/*
 * Parses a whole response body as a Short; values outside -32768 to 32767, such as 40000, throw
 * NumberFormatException.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
    public static final ShortResponseBodyConverter instance = new ShortResponseBodyConverter();

    @Override
    public final Short convert(ResponseBody object) throws IOException {
        return Short.valueOf(((ResponseBody) object).string());
    }
}
