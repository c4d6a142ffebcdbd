package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class CharacterResponseBodyConverter implements f_2<f0_2, Character> {
    public static final CharacterResponseBodyConverter instance = new CharacterResponseBodyConverter();

    @Override
    public final Character a(Object object) throws IOException {
        String body = ((f0_2) object).g();
        // Only a one-character string is accepted. Empty or longer text throws IOException stating
        // the actual length.
        if (body.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was "
                    + body.length());
        }
        return body.charAt(0);
    }
}
