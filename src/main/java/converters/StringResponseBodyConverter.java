package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class StringResponseBodyConverter implements f_2<f0_2, String> {
    public static final StringResponseBodyConverter instance = new StringResponseBodyConverter();

    @Override
    public final String a(Object object) throws IOException {
        // Returns the text from g() unchanged, with no trimming or checks.
        return ((f0_2) object).g();
    }
}
