package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class BooleanResponseBodyConverter implements f_2<f0_2, Boolean> {
    public static final BooleanResponseBodyConverter instance = new BooleanResponseBodyConverter();

    @Override
    public final Boolean a(Object object) throws IOException {
        // Only "true", in any case, yields true. Any other text yields false without error.
        return Boolean.valueOf(((f0_2) object).g());
    }
}
