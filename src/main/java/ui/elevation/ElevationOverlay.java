/*
 * Tints surface colors by elevation. compositeIfEnabled leaves a color unchanged unless overlays
 * are enabled and the color, ignoring alpha, equals the surface color. compositeOverlay blends the
 * overlay color over it with an alpha that grows logarithmically with elevation in dp, adds a
 * faint accent layer, and restores the input's alpha. The Context constructor reads these settings
 * from theme attributes, defaulting to disabled and color 0.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {
    /**
     * Rounds to 5 out of 255, the fixed alpha of the accent layer.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlay(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float density) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int compositeOverlay(int i, float f) {
        float calculateOverlayAlpha = calculateOverlayAlpha(f);
        int alpha = Color.alpha(i);
        // The blend is done on an opaque copy of the input, and the original alpha is restored at
        // the end.
        int layer = MaterialColors.layer(ColorUtils.setAlphaComponent(i, 255), this.overlayColor, calculateOverlayAlpha);
        // The accent layer is added only when there is some elevation and the accent color is not
        // 0.
        if (calculateOverlayAlpha > 0.0f && this.accentColor != 0) {
            layer = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_ALPHA), layer);
        }
        return ColorUtils.setAlphaComponent(layer, alpha);
    }

    public int compositeIfEnabled(int i, float f) {
        return (this.enabled && isSurfaceColor(i)) ? compositeOverlay(i, f) : i;
    }

    public final boolean isSurfaceColor(int i) {
        return ColorUtils.setAlphaComponent(i, 255) == this.surfaceColor;
    }

    public float calculateOverlayAlpha(float f) {
        float f2 = this.density;
        // Example: density 2 and elevation 8 px give log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 =
        // 9.24, divided by 100 ≈ 0.092. A zero or negative density or elevation gives 0, and the
        // cap keeps the result at most 1.
        if (!(f2 <= 0.0f) && !(f <= 0.0f)) {
            return Math.min((((float) Math.log1p(f / f2)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
        }
        return 0.0f;
    }
}
