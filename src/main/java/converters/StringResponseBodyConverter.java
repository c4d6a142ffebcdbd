/*
 * Hands back the whole response body as a String, read in one go by ResponseBody.string, so the
 * body cannot be read a second time.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    public static final StringResponseBodyConverter instance = new StringResponseBodyConverter();

    @Override
    public final String convert(ResponseBody object) throws IOException {
        return ((ResponseBody) object).string();
    }
}
