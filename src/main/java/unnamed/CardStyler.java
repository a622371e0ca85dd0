package unnamed;

import android.os.Build;

import androidx.cardview.widget.CardView;

/**
 * A card's background, corners and shadow (its colour from Android 9 on; CardView draws no
 * shadow offset).
 */
public final class CardStyler {
    private CardStyler() {
    }

    public static void apply(CardView card, int backgroundColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        card.setCardBackgroundColor(backgroundColor);
        card.setRadius(radius);
        card.setCardElevation(shadowRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            card.setOutlineAmbientShadowColor(shadowColor);
            card.setOutlineSpotShadowColor(shadowColor);
        }
    }
}
