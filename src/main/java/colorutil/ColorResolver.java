package colorutil;

import android.content.Context;
import android.util.TypedValue;

/** Reads colour attributes from a context's theme. */
public abstract class ColorResolver {

    /** The colour the theme gives {@code attr}, or {@code defaultValue} where it is unset. */
    public static int resolveColor(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : defaultValue;
    }
}
