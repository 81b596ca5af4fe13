/*
 * Runs as a single JUnit test under Robolectric with native graphics, so that View.draw paints
 * real pixels into a Bitmap. launch() starts the ApiServer first and stops it in finally, so port
 * 8090 is released even when the launch or the capture throws. In between it finds the launcher
 * activity, drives it through setup, lets the main looper run for one second, then renders the
 * decor view to a PNG.
 */
package com.priroria.wb.milian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The host's part of starting the app: starts the API stand-in, launches the app from its launcher
 * intent under Robolectric (real manifest, Application and resources) and saves the screen that
 * shows to target/screen.png. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(8090);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The activity class is read from the launch intent's component instead of being
            // named, so the test follows whatever activity the manifest marks as launcher;
            // asSubclass throws ClassCastException if that class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so the window
            // is attached and laid out before it is measured below.
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            // Advances the paused main looper by one second, so tasks posted to the main thread,
            // including delayed ones due within that second, run before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            // The size is that of the laid-out decor view; a width or height of zero makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream does not create
            // the target directory, so it must already exist.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
