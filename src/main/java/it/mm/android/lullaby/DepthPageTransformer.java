/*
 * Animates ViewPager pages by scaling and fading each one according to its offset from the center,
 * and makes pages more than one page away fully transparent.
 */
package it.mm.android.lullaby;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public final class DepthPageTransformer implements PageTransformer {
    /**
     * A visible page never shrinks below 85 percent or fades below half opacity.
     */
    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;
    
    // Shrinks and fades pages as they move away from the center
    @Override
    public final void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // At position 0.1 the scale is 0.9; from offset 0.15 outward it stays at 0.85.
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Pulls the shrunken page back toward the center by its horizontal margin minus
                // half the vertical margin.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1, so scale 0.9 gives 0.5 + 0.05 /
            // 0.15 × 0.5 ≈ 0.67.
            view.setAlpha(minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha));
        } else {
            view.setAlpha(0);
        }
    }
}
