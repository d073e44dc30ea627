/*
 * Drives Edit_Activity in Robolectric on PhotoPicker's 8x8 photo, whose four quarters have four
 * colours. The tests tap every effect button and check which layout shows and that its panes hold
 * 8x8 bitmaps. They read corner colours to tell how each pane was flipped or turned, follow Done
 * into Final_Activity to check the captured image, and check that both the back button and the
 * back key return to the start screen. Native graphics mode gives the bitmaps real pixel data to
 * read.
 */
package com.galsania.mirrorphotoeffectcreation;

import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.BOTTOM_LEFT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.BOTTOM_RIGHT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.TOP_LEFT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.TOP_RIGHT;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.corners;
import static com.galsania.mirrorphotoeffectcreation.PhotoPicker.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * LAYOUTS[g] is the layout that button group g must show. The last entry, main, has no group,
     * so it is expected GONE after every tap.
     */
    private static final int[] LAYOUTS = {R.id.fliprightlayout, R.id.flipbottomlayout, R.id.flipbothlayout, R.id.main};
    /**
     * PANES[g] lists the image views inside LAYOUTS[g]; the expected corner arrays in the flip
     * test follow this same pane order.
     */
    private static final int[][] PANES = {{R.id.ivmain, R.id.ivright}, {R.id.ivmainbottom, R.id.ivflipbottom},
            {R.id.ivmainboth1, R.id.ivrightboth1, R.id.ivmainboth2, R.id.ivrightboth2}};
    /**
     * Six, six and nine buttons, grouped by the layout each one is expected to reveal.
     */
    private static final int[][] BUTTONS = {
            {R.id.btnflip1, R.id.btnflip2, R.id.btnflip3, R.id.btnflip4, R.id.btnflip5, R.id.btnflip6},
            {R.id.btnflipbottom, R.id.btnflipbottom2, R.id.btnflipbottom3, R.id.btnflipbottom4,
                    R.id.btnflipbottom5, R.id.btnflipbottom6},
            {R.id.flipboth, R.id.flipboth2, R.id.flipboth3, R.id.flipboth4, R.id.flipboth5, R.id.flipboth6,
                    R.id.flipboth7, R.id.flipboth8, R.id.flipboth9}};

    @Test
    public void eachEffectShowsItsLayoutFilledFromThePhoto() throws Exception {
        // open picks the test photo through the start screen, so every pane is filled from the 8x8
        // source.
        Edit_Activity screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        for (int group = 0; group < BUTTONS.length; group++) {
            for (int button : BUTTONS[group]) {
                screen.findViewById(button).performClick();
                // The resource entry name labels each assertion, so a failure names the button
                // that caused it.
                String name = screen.getResources().getResourceEntryName(button);
                for (int layout = 0; layout < LAYOUTS.length; layout++) {
                    assertEquals(name, layout == group ? View.VISIBLE : View.GONE,
                            screen.findViewById(LAYOUTS[layout]).getVisibility());
                }
                // Only size is checked here: each pane must hold a bitmap the size of the photo,
                // neither cropped nor scaled.
                for (int pane : PANES[group]) {
                    Bitmap shown = shown((ImageView) screen.findViewById(pane));
                    assertEquals(name, 8, shown.getWidth());
                    assertEquals(name, 8, shown.getHeight());
                }
            }
        }
    }

    @Test
    public void flipsAndHalfTurnsLandInTheirPanes() throws Exception {
        // Corner arrays run top left, top right, bottom left, bottom right. Starting from source
        // order, mirror swaps left with right, flip swaps top with bottom, and halfTurn does both,
        // which is a 180-degree turn.
        int[] source = {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
        int[] mirror = {TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT};
        int[] flip = {BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT};
        int[] halfTurn = {BOTTOM_RIGHT, BOTTOM_LEFT, TOP_RIGHT, TOP_LEFT};
        // Each row holds a button, the panes it fills, and one expected corner array per pane, in
        // pane order. For flipboth4, only the second pane keeps the photo as it is; the other
        // three are turned half around.
        Object[][] expected = {{R.id.btnflip6, PANES[0], new int[][] {flip, flip}},
                {R.id.btnflipbottom6, PANES[1], new int[][] {flip, mirror}},
                {R.id.flipboth3, PANES[2], new int[][] {source, mirror, halfTurn, flip}},
                {R.id.flipboth4, PANES[2], new int[][] {halfTurn, source, halfTurn, halfTurn}},
                {R.id.flipboth8, PANES[2], new int[][] {source, source, halfTurn, flip}}};
        Edit_Activity screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        // All effects are tapped one after another on the same screen, and every row's
        // expectations are stated against the original photo.
        for (Object[] effect : expected) {
            screen.findViewById((Integer) effect[0]).performClick();
            int[] panes = (int[]) effect[1];
            for (int pane = 0; pane < panes.length; pane++) {
                assertArrayEquals(screen.getResources().getResourceEntryName(panes[pane]),
                        ((int[][]) effect[2])[pane], corners(shown((ImageView) screen.findViewById(panes[pane]))));
            }
        }
    }

    @Test
    public void doneShowsTheCapturedLayout() throws Exception {
        Edit_Activity screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        // Done is tapped straight after opening, and the capture is expected to be exactly the
        // size of fliprightlayout.
        View layout = screen.findViewById(R.id.fliprightlayout);
        screen.findViewById(R.id.bdone).performClick();
        // The started intent is used to build a fresh Final_Activity, which shows
        // AppConstants.finalBitmap.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Final_Activity.class.getName(), next.getComponent().getClassName());

        Final_Activity end = Robolectric.buildActivity(Final_Activity.class, next).setup().get();
        Bitmap captured = shown((ImageView) end.findViewById(R.id.ivfinal));
        assertEquals(layout.getWidth(), captured.getWidth());
        assertEquals(layout.getHeight(), captured.getHeight());
        // The probes sit one or two pixels in from the edges and from the seam between the halves,
        // where scaled pixels may blend. The left half should read red then green (the photo), and
        // the right half green then red (its mirror).
        int middle = captured.getWidth() / 2;
        PhotoPicker.assertNear(TOP_LEFT, captured.getPixel(1, 1));
        PhotoPicker.assertNear(TOP_RIGHT, captured.getPixel(middle - 2, 1));
        PhotoPicker.assertNear(TOP_RIGHT, captured.getPixel(middle + 1, 1));
        PhotoPicker.assertNear(TOP_LEFT, captured.getPixel(captured.getWidth() - 2, 1));
    }

    @Test
    public void backAndTheBackKeyReturnToTheStart() throws Exception {
        Edit_Activity screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        screen.findViewById(R.id.btnback).performClick();
        assertBackAtStart(screen);

        screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        // Both halves of a key press are sent, as a real press delivers them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertBackAtStart(screen);
    }

    /**
     * Shared with ReflectionTest. The screen must start the start screen with
     * FLAG_ACTIVITY_CLEAR_TOP, so that an existing start screen is brought forward and the screens
     * above it are cleared instead of a second copy being stacked. It must also be finishing
     * itself.
     */
    static void assertBackAtStart(android.app.Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Mirrorreflection.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
