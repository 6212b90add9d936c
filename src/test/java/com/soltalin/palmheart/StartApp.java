/*
 * Runs the app from the splash screen to the next screen under Robolectric and records what that
 * screen shows. The splash activity is built, the main looper is advanced so the splash's delayed
 * work runs, and the intent it started is used to build the next activity. A pager tab label is
 * then printed, and the screen is saved as a PNG file.
 */
package com.soltalin.palmheart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soltalin.palmheart.activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches
 * SplashActivity in Robolectric, lets the splash run its 3 seconds, prints which activity and tab
 * are up and saves the screen as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.url());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This advances the main looper's clock by 3000 ms, so work the splash posted with up to
        // that delay runs. If nothing started an activity, next is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        // The real sleep gives off-main-thread work time to finish. The idle that follows then
        // runs what that work posted back to the main thread.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The pager's item index selects from this array: 0 is home and 3 is dingwei. An index of
        // 4 or more would throw.
        int[] tabs = {R.id.home, R.id.ganyu_text, R.id.mine, R.id.dingwei};
        System.out.println("Up: " + main.getClass().getSimpleName() + ", tab "
                + ((TextView) main.findViewById(tabs[pager.getCurrentItem()])).getText());
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to target/screen.png");
    }
}
