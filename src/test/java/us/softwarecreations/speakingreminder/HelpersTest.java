/*
 * Checks three small helpers under Robolectric. ElevationOverlayConfig is read from the app's
 * theme and from the platform Material theme, ClassNames.substringAfterLastDot is tried on dotted,
 * undotted and trailing-dot names, and InitialExtras is checked to copy DefaultExtras when it is
 * built.
 */
package us.softwarecreations.speakingreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import base.ClassNames;
import elevation.ElevationOverlayConfig;
import extras.DefaultExtras;
import extras.InitialExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void elevationOverlayReadsAppThemeAndDefaults() throws Exception {
        MainActivity main = Launcher.startMain();
        ElevationOverlayConfig config = new ElevationOverlayConfig(main);
        assertTrue(config.enabled);
        assertEquals(0xFF212121, config.overlayColor);
        assertEquals(0xFF3F51B5, config.accentColor);
        assertEquals(0xFFFFFFFF, config.surfaceColor);
        assertEquals(main.getResources().getDisplayMetrics().density, config.density, 0f);

        // The wrapper keeps the same base context and changes only the theme, so any difference
        // comes from theme attributes alone.
        config = new ElevationOverlayConfig(
                new ContextThemeWrapper(main.getBaseContext(), android.R.style.Theme_Material));
        assertFalse(config.enabled);
        assertEquals(0, config.overlayColor);
    }

    @Test
    public void substringAfterLastDot() {
        assertEquals("Main", ClassNames.substringAfterLastDot("a.b.Main"));
        assertEquals("Main", ClassNames.substringAfterLastDot("Main"));
        // Nothing follows a trailing dot, so the result is empty rather than the whole name.
        assertEquals("", ClassNames.substringAfterLastDot("a.b."));
    }

    @Test
    public void initialExtrasCopyDefaultsOnce() {
        // DefaultExtras.INSTANCE is one shared object, so keys put here stay in it for later tests
        // in the same JVM.
        DefaultExtras.INSTANCE.map.put("early", 1);
        InitialExtras extras = new InitialExtras();
        // Added after construction, which shows that the copy is taken once and is not a live view
        // of the defaults.
        DefaultExtras.INSTANCE.map.put("late", 2);
        assertEquals(1, extras.map.get("early"));
        assertFalse(extras.map.containsKey("late"));
    }
}
