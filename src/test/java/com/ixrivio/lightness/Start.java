/*
 * Runs as a Robolectric test that starts the app from the activity the manifest marks as launcher,
 * lets the main looper run, and then captures the screen. If a dialog is showing, its window is
 * captured instead of the activity's. printTexts walks that view tree and prints each visible,
 * non-empty text, and the same tree is drawn into a bitmap and written out as a PNG.
 */
package com.ixrivio.lightness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the program from the launcher activity that the manifest names,
 * prints the texts on its screen and saves the screen as target/start-screen.png.
 * Run with: mvn -B -q test -Dtest=Start   (left out of the plain test run)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Resolving MAIN/LAUNCHER within the app's own package finds the entry activity without
        // naming its class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume with the launch intent.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs queued and delayed main-thread work for a set time, taken from the system property
        // start.seconds, or 1 second if it is not set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 1)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing, so one dismissed earlier does not replace the
        // activity's screen.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getName() + (screen == activity.getWindow().getDecorView()
                ? "" : ", showing " + ShadowDialog.getLatestDialog().getClass().getName()));
        printTexts(screen);

        // Width and height are raised to at least 1 because a view that was never laid out reports
        // 0, and a zero-sized bitmap cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // try-with-resources closes the file even if compression throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their labels and contents are
        // printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
