package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class ShortResponseBodyConverter implements f_2<f0_2, Short> {
    public static final ShortResponseBodyConverter instance = new ShortResponseBodyConverter();

    @Override
    public final Short a(Object object) throws IOException {
        // Values outside -32768 to 32767 throw NumberFormatException, as unparsable text does.
        return Short.valueOf(((f0_2) object).g());
    }
}
