/*
 * Tests the Reflection screen opened on PhotoPicker's test photo. It covers the static
 * blendBitmaps against a hand-computed blend, the flip toggle, an effect applied behind a progress
 * dialog, and overlays blended at the slider's opacity. It also covers the three panels opening
 * one at a time, saving and sharing to external storage, and the options menu. Effect picks make
 * AsyncTask work run inline, and each test releases the result by idling the main looper.
 */
package com.galsania.mirrorphotoeffectcreation;

import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.BOTTOM_LEFT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.BOTTOM_RIGHT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.TOP_LEFT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.TOP_RIGHT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.assertNear;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.corners;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReflectionTest {
    /**
     * A new screen is built before each test, so flip and panel state never carry over between
     * tests.
     */
    private Reflection screen;

    @Before
    public void open() throws Exception {
        screen = PhotoPicker.open(Reflection.class, R.id.btnreflection);
    }

    /**
     * The reflection pane, where the tests expect flips, effects and overlays to land.
     */
    private Bitmap reflection() {
        return shown((ImageView) screen.findViewById(R.id.ivflipbottom));
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Picks an effect; its task runs at once, and its result comes with the next idle of the main looper. */
    private Dialog pickEffect(int position) {
        // With Runnable::run as the executor, no background thread is involved, so the test
        // decides when the result lands by idling the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((Gallery) screen.findViewById(R.id.effectgallery)).performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reference source-over blend at a fixed alpha: each channel is (base * (255 - alpha) +
     * overlay * alpha) / 255, truncated. Blue under red at 128 gives red 128 and blue 127.
     */
    private static int blend(int base, int overlay, int alpha) {
        return Color.rgb((Color.red(base) * (255 - alpha) + Color.red(overlay) * alpha) / 255,
                (Color.green(base) * (255 - alpha) + Color.green(overlay) * alpha) / 255,
                (Color.blue(base) * (255 - alpha) + Color.blue(overlay) * alpha) / 255);
    }

    @Test
    public void blendDrawsTheOverlayStretchedOverTheBaseAndChangesNeither() {
        Bitmap base = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        base.eraseColor(Color.BLUE);
        Bitmap overlay = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.RED);
        // The 1x1 overlay must cover the whole 4x2 base, so the far corner (3, 1) is checked to
        // prove it was stretched.
        Bitmap half = Reflection.blendBitmaps(base, overlay, 255, 128);
        assertEquals(4, half.getWidth());
        assertEquals(2, half.getHeight());
        assertNear(blend(Color.BLUE, Color.RED, 128), half.getPixel(3, 1));
        // Alpha 0 and 255 are the two ends: the base alone and the overlay alone.
        assertNear(Color.BLUE, Reflection.blendBitmaps(base, overlay, 255, 0).getPixel(0, 0));
        assertNear(Color.RED, Reflection.blendBitmaps(base, overlay, 255, 255).getPixel(0, 0));
        // The inputs are read back to show that blendBitmaps neither draws into the base nor
        // resizes the overlay.
        assertEquals(Color.BLUE, base.getPixel(3, 1));
        assertEquals(1, overlay.getWidth());
        assertEquals(Color.RED, overlay.getPixel(0, 0));
    }

    @Test
    public void flipSwitchesBetweenThePlainAndTheMirroredFlip() {
        // plain is the vertical flip; mirrored is that flip with left and right swapped as well.
        int[] plain = {BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT};
        int[] mirrored = {BOTTOM_RIGHT, BOTTOM_LEFT, TOP_RIGHT, TOP_LEFT};
        // Expected to toggle between two states: the first tap gives plain, the second mirrored,
        // and the third plain again.
        tap(R.id.btnflip);
        assertArrayEquals(plain, corners(reflection()));
        tap(R.id.btnflip);
        assertArrayEquals(mirrored, corners(reflection()));
        // In the mirrored state the main photo pane is mirrored too.
        assertArrayEquals(new int[] {TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT},
                corners(shown((ImageView) screen.findViewById(R.id.ivmainbottom))));
        tap(R.id.btnflip);
        assertArrayEquals(plain, corners(reflection()));
    }

    @Test
    public void aPickedEffectIsAppliedBehindItsProgressDialog() {
        tap(R.id.btneffect);
        assertEquals(View.VISIBLE, visibility(R.id.effect_layout));
        // Position 3 is Invert in EffectAdapter.EFFECTS.
        Dialog progress = pickEffect(3);
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The dialog is still showing until the looper idles; idling delivers the result and must
        // dismiss it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // Inverting the plain reflection's corners: blue becomes yellow, yellow becomes blue, red
        // becomes cyan, green becomes magenta.
        assertArrayEquals(new int[] {Color.YELLOW, Color.BLUE, Color.CYAN, Color.MAGENTA}, corners(reflection()));
        tap(R.id.btneffect);
        // A second tap on an open panel makes it INVISIBLE, not GONE; the panel test relies on
        // this difference too.
        assertEquals(View.INVISIBLE, visibility(R.id.effect_layout));
    }

    @Test
    public void anOverlayIsBlendedOverTheReflectionOrTheEffectAtTheSlidersOpacity() {
        tap(R.id.btnbackground);
        assertEquals(View.VISIBLE, visibility(R.id.reflectionlayout));
        Gallery overlays = screen.findViewById(R.id.reflectiongaleery);
        overlays.performItemClick(null, 0, 0);
        // The overlay's own top-left pixel is decoded, so the expectation does not depend on the
        // drawable's exact colour.
        int red = BitmapFactory.decodeResource(screen.getResources(), AppConstants.overlayIds[0]).getPixel(0, 0);
        // Before the slider moves, the blend is expected at alpha 50 over the plain reflection,
        // whose top left is BOTTOM_LEFT.
        assertNear(blend(BOTTOM_LEFT, red, 50), reflection().getPixel(0, 0));

        // After Invert, the overlay must go over the effect's result: the inverted blue, which is
        // yellow.
        pickEffect(3);
        shadowOf(Looper.getMainLooper()).idle();
        overlays.performItemClick(null, 0, 0);
        assertNear(blend(Color.YELLOW, red, 50), reflection().getPixel(0, 0));
    }

    @Test
    public void movingTheOpacitySliderBlendsAgain() {
        ((Gallery) screen.findViewById(R.id.reflectiongaleery)).performItemClick(null, 0, 0);
        // Opening the opacity panel and setting progress to 200 must blend again at alpha 200,
        // with no further overlay tap.
        tap(R.id.btnopacity);
        assertEquals(View.VISIBLE, visibility(R.id.effectsseekbar));
        ((SeekBar) screen.findViewById(R.id.seekopacity)).setProgress(200);
        int red = BitmapFactory.decodeResource(screen.getResources(), AppConstants.overlayIds[0]).getPixel(0, 0);
        assertNear(blend(BOTTOM_LEFT, red, 200), reflection().getPixel(0, 0));
    }

    @Test
    public void panelsOpenOneAtATimeAndCloseOnTheirSecondTap() {
        int[] buttons = {R.id.btneffect, R.id.btnbackground, R.id.btnopacity};
        int[] panels = {R.id.effect_layout, R.id.reflectionlayout, R.id.effectsseekbar};
        for (int panel : panels) {
            assertEquals(View.GONE, visibility(panel));
        }
        // Each tap must open its own panel and hide the other two with GONE. The sequence reaches
        // each panel from different predecessors, including from the same one twice.
        for (int open : new int[] {0, 1, 2, 0, 2, 1}) {
            tap(buttons[open]);
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == open ? View.VISIBLE : View.GONE, visibility(panels[panel]));
            }
        }
        // The loop ends with the background panel open, so this tap closes it to INVISIBLE. The
        // opacity button then opens its panel from that state, and a second tap closes it.
        tap(R.id.btnbackground);
        assertEquals(View.INVISIBLE, visibility(R.id.reflectionlayout));
        tap(R.id.btnopacity);
        assertEquals(View.VISIBLE, visibility(R.id.effectsseekbar));
        tap(R.id.btnopacity);
        assertEquals(View.INVISIBLE, visibility(R.id.effectsseekbar));
    }

    private File savedFolder() {
        // Saves are expected in a folder named AppConstants.folderName at the root of external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
    }

    private static Bitmap decode(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveWritesANewImageOfThePhotoAndItsReflection() throws IOException {
        tap(R.id.btnsave);
        File[] saved = savedFolder().listFiles();
        // One save makes exactly one file, named the folder name followed by digits and .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches(AppConstants.folderName + "\\d+\\.jpg"));
        Bitmap image = decode(saved[0]);
        // The saved image has the size of flipbottom, the layout that holds both the photo and its
        // reflection.
        View layout = screen.findViewById(R.id.flipbottom);
        assertEquals(layout.getWidth(), image.getWidth());
        assertEquals(layout.getHeight(), image.getHeight());
        // Both probes are red. At the top it is the photo's top left; at the bottom it is the
        // reflection's bottom left, which is the photo's top row flipped under.
        assertNear(TOP_LEFT, image.getPixel(1, 1));
        assertNear(TOP_LEFT, image.getPixel(1, image.getHeight() - 2));
        assertEquals("image Downloaded", ShadowToast.getTextOfLatestToast());

        // A plain file now stands where the folder was, so the next save cannot write into it.
        assertTrue(saved[0].delete() && savedFolder().delete() && savedFolder().createNewFile());
        tap(R.id.btnsave);
        // That failure must show the failure toast and nothing else.
        assertEquals("image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheShareFileAndSendsIt() throws IOException {
        tap(R.id.btnshare);
        // Sharing writes to a fixed name, the folder name plus .jpg, unlike the numbered names
        // from saving.
        File shared = new File(savedFolder(), AppConstants.folderName + ".jpg");
        assertNotNull(decode(shared));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent, whose stream is the URI of the file written
        // above.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuSharesTheAppOpensTheStoreAndGoesHome() {
        // clickMenuItem runs the options-menu handler with that item id.
        shadowOf(screen).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConstants.shareMessage + AppConstants.appLink, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(R.id.moreapp);
        // moreapp and rate_us must open the market URIs stored in AppConstants.
        assertEquals(Uri.parse(AppConstants.moreAppsLink), shadowOf(screen).getNextStartedActivity().getData());
        shadowOf(screen).clickMenuItem(R.id.rate_us);
        assertEquals(Uri.parse(AppConstants.appLink), shadowOf(screen).getNextStartedActivity().getData());

        // With checkActivities on, starting an intent that no activity resolves throws. The screen
        // must catch that and show the toast below.
        shadowOf(screen.getApplication()).checkActivities(true);
        shadowOf(screen).clickMenuItem(R.id.rate_us);
        // The expected text begins with a space and must match exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // android.R.id.home, the action bar's up button, must return to the start screen just as
        // Back does on the edit screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        EditActivityTest.assertBackAtStart(screen);
    }
}
