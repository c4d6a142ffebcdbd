/*
 * Parses a whole response body as a Double; surrounding whitespace is ignored, but text such as
 * abc throws NumberFormatException.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
    public static final DoubleResponseBodyConverter instance = new DoubleResponseBodyConverter();

    @Override
    public final Double convert(ResponseBody object) throws IOException {
        return Double.valueOf(((ResponseBody) object).string());
    }
}
