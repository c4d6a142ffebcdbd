package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class FloatResponseBodyConverter implements f_2<f0_2, Float> {
    public static final FloatResponseBodyConverter instance = new FloatResponseBodyConverter();

    @Override
    public final Float a(Object object) throws IOException {
        // Surrounding whitespace is ignored. Non-numeric text throws NumberFormatException.
        return Float.valueOf(((f0_2) object).g());
    }
}
