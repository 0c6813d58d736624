package attrutil;

import android.content.Context;
import android.util.TypedValue;

/** Reads boolean attributes from a context's theme. */
public abstract class BooleanAttributes {

    /** The boolean the theme gives {@code attr}, or {@code defaultValue} where it is unset. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data != 0 : defaultValue;
    }
}
