/*
 * Drives the app from its launcher activity to MainActivity inside a Robolectric sandbox. main
 * runs Launch through JUnitCore; its one test grants every requested permission, builds the
 * launcher, then keeps reading the next activity the top screen started and builds it in turn. A
 * stack holds the screens built so far, and a screen started for a result is popped, backed out of
 * and its result handed to the screen that asked. When MainActivity is on top, or a minute has
 * passed, the top screen's texts are printed and its decor view is drawn to a PNG.
 */
package kr.org.talnelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import kr.org.talnelix.ui.main.MainActivity;

/**
 * The app's start on this machine (README): the backend replacement and Robolectric as the host run the
 * launcher that the manifest names and follow what each screen starts until the main screen shows, then
 * print its texts and save a picture of it. Not a test.
 */
public class AppStart {

    /**
     * Each failure's trace goes to stderr, and the exit status is 0 only when the run had no
     * failures, so a calling script can tell whether the walk threw.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * AppTestRunner starts the backend replacement before the sandbox; NATIVE graphics mode lets
     * draw() produce real pixels for the saved picture.
     */
    @RunWith(AppTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void start() throws Exception {
            Application application = RuntimeEnvironment.getApplication();
            // The person answers yes when the app asks for its permissions.
            String[] permissions = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(application).grantPermissions(permissions);
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Deque<Activity> screens = new ArrayDeque<>();
            screens.push(show(launch));
            // The walk stops after 60 seconds even if MainActivity never appears; the code after
            // the loop then reports whatever screen is on top.
            long end = System.currentTimeMillis() + 60000;
            while (!(screens.peek() instanceof MainActivity) && System.currentTimeMillis() < end) {
                Activity current = screens.peek();
                // A condition that is already true makes Wait.until idle the main looper exactly
                // once, running what the current screen posted before its started intents are
                // read.
                Wait.until(() -> true);
                ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
                // An intent with no component names no class this code can build, so it is only
                // printed and the loop goes on with the same screen.
                if (next != null && next.intent.getComponent() == null) {
                    System.out.println("Outside the app: " + next.intent);
                } else if (next != null) {
                    screens.push(show(next.intent));
                    // startActivity passes request code -1, so only screens started for a result
                    // reach this branch, and MainActivity is never closed this way.
                    if (!(screens.peek() instanceof MainActivity) && next.requestCode >= 0) {
                        // A screen opened for a result (the first run's guide) is closed as its user would.
                        Activity shown = screens.pop();
                        shown.onBackPressed();
                        // The asking screen gets the code and data the closed screen set, and
                        // stays on top so the loop reads what it starts next.
                        shadowOf(current).receiveResult(next.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
                    }
                } else {
                    // Nothing started yet; the pause gives background work time to post to the
                    // looper before the next idle.
                    Thread.sleep(50);
                }
            }
            Activity main = screens.peek();
            Wait.until(() -> true);
            System.out.println("Screen: " + main.getClass().getName());
            View root = main.getWindow().getDecorView();
            printTexts(root);
            // Each side is at least 1 because createBitmap rejects a zero size, which a decor view
            // that was never laid out reports.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative, so the picture lands under target in the working directory.
            File file = new File("target/app-start.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        }

        /**
         * Builds the class the explicit intent names and takes it through setup (create, start,
         * post-create, resume, visible) with that intent; a null component would throw here, which
         * the loop avoids.
         */
        private static Activity show(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started: " + type.getName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /**
         * Depth first; a view that is not VISIBLE is skipped with its whole subtree, and each
         * non-empty TextView, buttons included, is printed with two spaces of indent.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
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
}
