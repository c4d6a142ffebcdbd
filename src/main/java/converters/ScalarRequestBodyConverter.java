package converters;

import java.io.IOException;

import hg.f_2;
import qf.c0_2;
import qf.t_2;

public final class ScalarRequestBodyConverter<T> implements f_2<Object, c0_2> {
    public static final ScalarRequestBodyConverter<Object> instance = new ScalarRequestBodyConverter<>();

    public static final t_2 mediaType =
            t_2.a("text/plain; charset=UTF-8");

    @Override
    public final c0_2 a(Object value) throws IOException {
        // Every value is sent as plain UTF-8 text, and null becomes the string "null".
        return c0_2.c(mediaType, String.valueOf(value));
    }
}
