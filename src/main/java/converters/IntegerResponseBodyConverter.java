package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class IntegerResponseBodyConverter implements f_2<f0_2, Integer> {
    public static final IntegerResponseBodyConverter instance = new IntegerResponseBodyConverter();

    @Override
    public final Integer a(Object object) throws IOException {
        // The text must be a plain decimal int. Whitespace or overflow throws
        // NumberFormatException.
        return Integer.valueOf(((f0_2) object).g());
    }
}
