/*
 * Turns a response body of exactly one character into a Character.
 */
package converters;

import java.io.IOException;

import retrofit2.Converter;
import okhttp3.ResponseBody;

public final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
    public static final CharacterResponseBodyConverter instance = new CharacterResponseBodyConverter();

    @Override
    public final Character convert(ResponseBody object) throws IOException {
        String body = ((ResponseBody) object).string();
        // An empty body, or one such as ab, fails here with an IOException that names the actual
        // length.
        if (body.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was "
                    + body.length());
        }
        return body.charAt(0);
    }
}
