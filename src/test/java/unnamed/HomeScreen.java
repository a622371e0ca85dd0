/*
 * Renders the launcher once in a native-graphics Robolectric run on a 360 by 640 dp xhdpi screen.
 * It prints every visible text and saves a PNG of the window. settle and texts also serve
 * HomePageTest, and texts runs settle before it walks the view tree, so its result reflects the
 * latest layout.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app: the launcher on the stand-in data (-Dstub.data=...), prints the texts the screen
 * shows and writes target/home-screen.png. Run: mvn -B -o test -Dtest=HomeScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreen {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of settling, with 50 ms of real sleep between them, give background
        // threads time to post their results to the main looper; each round then runs those
        // results.
        for (int i = 0; i < 20; i++) {
            settle(activity);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String text : texts(activity)) {
            System.out.println(text);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which is nonzero only because settle
        // has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs what is due on the main looper and lays the window out on the screen.
     */
    static void settle(Activity activity) {
        // Twenty milliseconds of looper time runs the tasks that are due soon without firing long
        // delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Exact specs at the screen's pixel size, for example 720 by 1280 for 360 by 640 dp at
        // xhdpi, since in a test no window sizes the decor view.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /**
     * The texts of the window's shown text views that lie on the screen, in layout order.
     */
    static List<String> texts(Activity activity) {
        settle(activity);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden or lies fully off screen is skipped together with its whole
        // subtree; an empty text is skipped, but the walk still continues into any children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
