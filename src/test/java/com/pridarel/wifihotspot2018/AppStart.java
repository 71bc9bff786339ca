/*
 * Runs as one Robolectric test under native graphics on a 360 by 640 dp xhdpi screen, so the
 * screenshot holds real pixels at 720 by 1280. The launcher activity comes from the package
 * manager. Each started intent is replayed by hand, because Robolectric records startActivity
 * without performing it. After the main looper runs its queued work, the decor view is drawn into
 * a bitmap, and printTexts walks the view tree depth-first for visible text.
 */
package com.pridarel.wifihotspot2018;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import device.HotspotWifiManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part. It installs the hotspot stand-in, launches the app from its
 * launcher entry as Android does, follows the splash screen into the main screen, writes a
 * screenshot to target/main-screen.png and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, new HotspotWifiManager(app));
        // Resolved from the manifest's launcher entry, so the test follows whichever activity is
        // declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The intent the splash passed to startActivity, recorded but not performed; if none was
        // started this is null and the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs work posted during setup, so the screen drawn below reflects it.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // Sized from the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist;
        // try-with-resources closes the stream even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(main.getClass().getSimpleName() + " (screenshot: target/main-screen.png)");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // A view with no visible area, for example zero size or clipped away, is skipped together
        // with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // A password field shows its transformation (dots), not the text.
            System.out.println("  " + (text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text)));
        }
        // Children are visited in child-index order after their parent, giving a pre-order listing
        // of the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
