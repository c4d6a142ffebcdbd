/*
 * Parses a whole response body as a Boolean; only the text true, in any letter case, gives true,
 * and anything else, such as 1, gives false.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
    public static final BooleanResponseBodyConverter instance = new BooleanResponseBodyConverter();

    @Override
    public final Boolean convert(ResponseBody object) throws IOException {
        return Boolean.valueOf(((ResponseBody) object).string());
    }
}
