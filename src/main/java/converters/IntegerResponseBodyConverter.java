/*
 * Parses a whole response body as an Integer; a trailing newline, a decimal such as 1.5 or a value
 * beyond int range throws NumberFormatException.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
    public static final IntegerResponseBodyConverter instance = new IntegerResponseBodyConverter();

    @Override
    public final Integer convert(ResponseBody object) throws IOException {
        return Integer.valueOf(((ResponseBody) object).string());
    }
}
