/*
 * Parses a whole response body as a Float, ignoring surrounding whitespace; non-numeric text
 * throws NumberFormatException, and values too large become infinity.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
    public static final FloatResponseBodyConverter instance = new FloatResponseBodyConverter();

    @Override
    public final Float convert(ResponseBody object) throws IOException {
        return Float.valueOf(((ResponseBody) object).string());
    }
}
