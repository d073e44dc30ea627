/*
 * Checks ImageEffects on a three-pixel bitmap. One test compares the first or second pixel of each
 * effect's result with values worked out by hand, within 2 per channel. The other checks that
 * every effect keeps width, height and each pixel's alpha, and leaves the input unchanged.
 */
package com.galsania.mirrorphotoeffectcreation;

import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.assertNear;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectsTest {
    private static final int GREY_BLUE = Color.rgb(100, 150, 200);

    /** Three pixels: a grey blue, pure blue and a half-transparent white. */
    private static Bitmap input() {
        Bitmap input = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        input.setPixel(0, 0, GREY_BLUE);
        input.setPixel(1, 0, Color.BLUE);
        // Alpha 0x80 lets the size test see whether each pixel's own alpha is carried through
        // rather than forced opaque.
        input.setPixel(2, 0, 0x80FFFFFF);
        return input;
    }

    @Test
    public void eachEffectMapsTheChannelsByItsRule() {
        Bitmap in = input();
        assertNear(Color.rgb(155, 105, 55), ImageEffects.invert(in).getPixel(0, 0));
        // Brightness 80 adds to each channel: 100 + 80 = 180, 150 + 80 = 230, and 200 + 80 = 280,
        // clamped to 255.
        assertNear(Color.rgb(180, 230, 255), ImageEffects.brightness(in, 80).getPixel(0, 0));
        // Tint on pure blue: hue 240 + 200 = 440, mod 360 gives 80, and at full saturation and
        // value that is red 170, green 255, blue 0.
        assertNear(Color.rgb(170, 255, 0), ImageEffects.tint(in, 200).getPixel(1, 0));
        assertNear(Color.rgb(140, 150, 200), ImageEffects.boost(in, 1, 40f).getPixel(0, 0));
        assertNear(Color.rgb(100, 150, 255), ImageEffects.boost(in, 3, 40f).getPixel(0, 0));
        assertNear(Color.rgb(200, 75, 0), ImageEffects.colorFilter(in, 2, 0.5, 0).getPixel(0, 0));
        // Contrast 10 gives a factor of 1.1 squared, 1.21. Red 100 becomes ((100/255 - 0.5) * 1.21
        // + 0.5) * 255, about 94.2, truncated to 94.
        assertNear(Color.rgb(94, 155, 215), ImageEffects.contrast(in, 10).getPixel(0, 0));
        assertNear(Color.rgb(100, 150, 0), ImageEffects.colorize(in, Color.YELLOW).getPixel(0, 0));
        // Step 32 with integer division: 100 becomes 96, 150 becomes 128, 200 becomes 192.
        assertNear(Color.rgb(96, 128, 192), ImageEffects.reduceColorDepth(in, 32).getPixel(0, 0));
        int flea = ImageEffects.flea(in).getPixel(0, 0);
        // Flea only ors bits in, so every bit set in the original must still be set; with random
        // noise, that is all that can be checked.
        assertEquals(GREY_BLUE, flea & GREY_BLUE);
    }

    @Test
    public void effectsKeepSizeAndAlphaAndLeaveTheInputAsItWas() {
        Bitmap in = input();
        Bitmap[] results = {ImageEffects.invert(in), ImageEffects.brightness(in, 80), ImageEffects.tint(in, 100),
                ImageEffects.boost(in, 2, 40f), ImageEffects.colorFilter(in, 255, 0, 0),
                ImageEffects.contrast(in, 10), ImageEffects.colorize(in, Color.YELLOW),
                ImageEffects.reduceColorDepth(in, 32), ImageEffects.flea(in)};
        for (Bitmap result : results) {
            assertEquals(3, result.getWidth());
            assertEquals(1, result.getHeight());
            assertEquals(0xFF, Color.alpha(result.getPixel(0, 0)));
            assertEquals(0x80, Color.alpha(result.getPixel(2, 0)));
        }
        assertEquals(GREY_BLUE, in.getPixel(0, 0));
        assertEquals(Color.BLUE, in.getPixel(1, 0));
    }
}
