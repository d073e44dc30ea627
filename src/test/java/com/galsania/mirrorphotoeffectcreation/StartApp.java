package com.galsania.mirrorphotoeffectcreation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app: mvn -q test -Dtest=StartApp -Dphoto=FILE. Robolectric is the host: it launches
 * the start screen, plays the gallery by giving FILE to Mirror and then to Reflection, and writes
 * what each screen shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Uri photo = Uri.fromFile(new File(System.getProperty("photo")).getAbsoluteFile());
        Activity start = Robolectric.setupActivity(Mirrorreflection.class);
        write(start, "start");
        write(launch(PhotoPicker.pick(start, R.id.btnmirror, Activity.RESULT_OK, photo)), "edit");
        write(launch(PhotoPicker.pick(start, R.id.btnreflection, Activity.RESULT_OK, photo)), "reflection");
    }

    /** Launches the screen that the intent names, as the system would. */
    private static Activity launch(Intent intent) throws Exception {
        if (intent == null) {
            throw new IOException("the start screen opened nothing for the photo");
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void write(Activity screen, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(dir, name + ".png").getAbsolutePath());
    }
}
