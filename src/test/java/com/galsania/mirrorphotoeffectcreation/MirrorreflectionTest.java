/*
 * Exercises the start screen, with PhotoPicker answering its gallery request. A cancelled pick
 * starts nothing, and an image pick opens Edit_Activity or Reflection on the test photo. A file
 * that does not decode shows a toast and opens nothing. The opened screens are checked by the
 * corner colours of their panes.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorreflectionTest {

    @Test
    public void mirrorOpensEditOnTheRightMirror() throws Exception {
        Activity start = Robolectric.setupActivity(Mirrorreflection.class);
        // A cancelled result with no data must start no screen, so pick returns null.
        assertNull(PhotoPicker.pick(start, R.id.btnmirror, Activity.RESULT_CANCELED, null));
        // With an image the next started intent must name Edit_Activity; pick only returns that
        // intent and does not build the screen.
        Intent edit = PhotoPicker.pick(start, R.id.btnmirror, Activity.RESULT_OK, PhotoPicker.photoFile());
        assertEquals(Edit_Activity.class.getName(), edit.getComponent().getClassName());

        // open repeats the pick and also builds the screen, so its panes can be read.
        Edit_Activity screen = PhotoPicker.open(Edit_Activity.class, R.id.btnmirror);
        // The main pane is the photo as it is.
        assertArrayEquals(new int[] {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT},
                corners(shown((ImageView) screen.findViewById(R.id.ivmain))));
        // The right pane has left and right swapped: the photo mirrored horizontally.
        assertArrayEquals(new int[] {TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT},
                corners(shown((ImageView) screen.findViewById(R.id.ivright))));
    }

    @Test
    public void reflectionShowsThePhotoOverItsFlip() throws Exception {
        Reflection screen = PhotoPicker.open(Reflection.class, R.id.btnreflection);
        // The upper pane keeps the photo as it is.
        assertArrayEquals(new int[] {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT},
                corners(shown((ImageView) screen.findViewById(R.id.ivmainbottom))));
        // The reflection pane has top and bottom swapped: the photo flipped vertically.
        assertArrayEquals(new int[] {BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT},
                corners(shown((ImageView) screen.findViewById(R.id.ivflipbottom))));
    }

    @Test
    public void aFileThatIsNoImageOpensNothingAndSaysSo() throws Exception {
        // A real file of plain text makes decodeStream return null rather than throw, which is the
        // path that shows the toast.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (FileWriter out = new FileWriter(text)) {
            out.write("not an image");
        }
        Activity start = Robolectric.setupActivity(Mirrorreflection.class);
        // RESULT_OK with a readable URI still opens nothing when the data is not an image.
        assertNull(PhotoPicker.pick(start, R.id.btnreflection, Activity.RESULT_OK, Uri.fromFile(text)));
        assertEquals("The picked file is not an image", ShadowToast.getTextOfLatestToast());
    }
}
