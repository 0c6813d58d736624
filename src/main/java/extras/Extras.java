package extras;

import java.util.HashMap;
import java.util.Map;

/** A map of extra values. */
public abstract class Extras {

    public final Map<Object, Object> map = new HashMap<>();
}
