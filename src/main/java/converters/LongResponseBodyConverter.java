package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class LongResponseBodyConverter implements f_2<f0_2, Long> {
    public static final LongResponseBodyConverter instance = new LongResponseBodyConverter();

    @Override
    public final Long a(Object object) throws IOException {
        // Like the Integer converter, with a 64-bit range. Overflow throws NumberFormatException.
        return Long.valueOf(((f0_2) object).g());
    }
}
