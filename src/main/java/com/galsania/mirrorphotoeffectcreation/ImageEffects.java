package com.galsania.mirrorphotoeffectcreation;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The effects of the Reflection screen. Each returns a new bitmap of the input's size with the
 * input's alpha, and leaves the input as it was. Channels are clamped to 0-255.
 */
public class ImageEffects {

    private interface PixelOp {
        int apply(int color);
    }

    private static Bitmap map(Bitmap src, PixelOp op) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0xFF000000) | (op.apply(pixels[i]) & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(double channel) {
        return (int) Math.max(0, Math.min(255, channel));
    }

    private static int rgb(double red, double green, double blue) {
        return Color.rgb(clamp(red), clamp(green), clamp(blue));
    }

    public static Bitmap invert(Bitmap src) {
        return map(src, c -> rgb(255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)));
    }

    public static Bitmap brightness(Bitmap src, int value) {
        return map(src, c -> rgb(Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value));
    }

    /** Turns each pixel's hue by degree, mod 360. */
    public static Bitmap tint(Bitmap src, int degree) {
        return map(src, c -> {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            hsv[0] = ((hsv[0] + degree) % 360 + 360) % 360;
            return Color.HSVToColor(hsv);
        });
    }

    /** Multiplies one channel (1 red, 2 green, 3 blue) by 1 + percent / 100. */
    public static Bitmap boost(Bitmap src, int type, float percent) {
        double factor = 1 + percent / 100.0;
        return map(src, c -> rgb(Color.red(c) * (type == 1 ? factor : 1),
                Color.green(c) * (type == 2 ? factor : 1), Color.blue(c) * (type == 3 ? factor : 1)));
    }

    public static Bitmap colorFilter(Bitmap src, double red, double green, double blue) {
        return map(src, c -> rgb(Color.red(c) * red, Color.green(c) * green, Color.blue(c) * blue));
    }

    public static Bitmap contrast(Bitmap src, double value) {
        double factor = Math.pow((100 + value) / 100, 2);
        return map(src, c -> rgb(contrast(Color.red(c), factor), contrast(Color.green(c), factor),
                contrast(Color.blue(c), factor)));
    }

    private static double contrast(int channel, double factor) {
        return ((channel / 255.0 - 0.5) * factor + 0.5) * 255;
    }

    /** Multiplies each channel by the colour's channel / 255. */
    public static Bitmap colorize(Bitmap src, int color) {
        return map(src, c -> rgb(Color.red(c) * Color.red(color) / 255.0,
                Color.green(c) * Color.green(color) / 255.0, Color.blue(c) * Color.blue(color) / 255.0));
    }

    /** Rounds each channel down to a multiple of step. */
    public static Bitmap reduceColorDepth(Bitmap src, int step) {
        return map(src, c -> rgb(Color.red(c) / step * step, Color.green(c) / step * step,
                Color.blue(c) / step * step));
    }

    /** Sprinkles random noise: each pixel's channels are or-ed with random bits. */
    public static Bitmap flea(Bitmap src) {
        Random random = new Random();
        return map(src, c -> c | random.nextInt(0x1000000));
    }
}
