package converters;

import java.io.IOException;

import hg.f_2;
import qf.f0_2;

public final class DoubleResponseBodyConverter implements f_2<f0_2, Double> {
    public static final DoubleResponseBodyConverter instance = new DoubleResponseBodyConverter();

    @Override
    public final Double a(Object object) throws IOException {
        // Surrounding whitespace is ignored. Non-numeric text throws NumberFormatException.
        return Double.valueOf(((f0_2) object).g());
    }
}
