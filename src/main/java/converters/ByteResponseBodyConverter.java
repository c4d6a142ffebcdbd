package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class ByteResponseBodyConverter implements f_2<f0_2, Byte> {
    public static final ByteResponseBodyConverter instance = new ByteResponseBodyConverter();

    @Override
    public final Byte a(Object object) throws IOException {
        // The text must be a decimal from -128 to 127, or NumberFormatException is thrown.
        return Byte.valueOf(((f0_2) object).g());
    }
}
