package elevation;

import android.content.Context;

import attrutil.BooleanAttributes;
import colorutil.ColorResolver;

import us.softwarecreations.speakingreminder.R;

/**
 * A data class holding the theme attribute values used for elevation overlays.
 */
public final class ElevationOverlayConfig {

    /**
     * Rounds 5.1000000000000005 to the int 5.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005);

    /** Value of {@link R.attr#elevationOverlayEnabled}, false if not set. */
    public final boolean enabled;

    /** Value of {@link R.attr#elevationOverlayColor}, 0 if not set. */
    public final int overlayColor;

    /** Value of {@link R.attr#elevationOverlayAccentColor}, 0 if not set. */
    public final int accentColor;

    /** Value of {@link R.attr#colorSurface}, 0 if not set. */
    public final int surfaceColor;

    /** The display's density scale factor. */
    public final float density;

    /** Parses the current {@link Context}'s attributes and retrieves the values necessary for overlays. */
    public ElevationOverlayConfig(Context context) {
        this.enabled =
                BooleanAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor =  ColorResolver.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor =  ColorResolver.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = ColorResolver.resolveColor(context, R.attr.colorSurface, 0);
        // Read once here into a final field, so a later density change needs a new instance.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
