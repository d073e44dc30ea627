package com.galsania.mirrorphotoeffectcreation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Plays the system gallery for the tests and the start: makes a photo and answers the start screen's pick. */
final class PhotoPicker {
    static final int TOP_LEFT = Color.RED, TOP_RIGHT = Color.GREEN, BOTTOM_LEFT = Color.BLUE,
            BOTTOM_RIGHT = Color.YELLOW;

    /** An 8x8 photo whose quarters have the four corner colours. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                photo.setPixel(x, y, y < 4 ? (x < 4 ? TOP_LEFT : TOP_RIGHT) : (x < 4 ? BOTTOM_LEFT : BOTTOM_RIGHT));
            }
        }
        return photo;
    }

    static Uri photoFile() throws IOException {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps button on the start screen, answers its pick with uri, and returns what it then started, or null. */
    static Intent pick(Activity start, int button, int resultCode, Uri uri) {
        start.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(start);
        Intent request = shadow.getNextStartedActivity();
        shadow.receiveResult(request, resultCode, uri == null ? null : new Intent().setData(uri));
        return shadow.getNextStartedActivity();
    }

    /** Starts the app, picks the test photo with button and opens the screen it asks for. */
    static <T extends Activity> T open(Class<T> screen, int button) throws IOException {
        Activity start = Robolectric.setupActivity(Mirrorreflection.class);
        T opened = Robolectric.buildActivity(screen, pick(start, button, Activity.RESULT_OK, photoFile())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The colours at the four corners, top left, top right, bottom left, bottom right. */
    static int[] corners(Bitmap bitmap) {
        int right = bitmap.getWidth() - 1, bottom = bitmap.getHeight() - 1;
        return new int[] {bitmap.getPixel(0, 0), bitmap.getPixel(right, 0), bitmap.getPixel(0, bottom),
                bitmap.getPixel(right, bottom)};
    }

    /** Asserts that two colours match, each channel within 2. */
    static void assertNear(int expected, int actual) {
        boolean near = Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= 2
                && Math.abs(Color.red(expected) - Color.red(actual)) <= 2
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 2
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2;
        org.junit.Assert.assertTrue(Integer.toHexString(expected) + " != " + Integer.toHexString(actual), near);
    }

    private PhotoPicker() {
    }
}
