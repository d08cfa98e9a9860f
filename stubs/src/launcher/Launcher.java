// Stand-in for the device's launcher, used by the start command: it starts the stand-in server,
// points the app at it, starts MainActivity under Robolectric, runs the main looper until the
// replies are in, saves a picture of the window to target/launcher.png and prints the texts on
// screen and the drawer's menu.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevik.moviebrowser.MainActivity;
import com.lanrevik.moviebrowser.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import moviedb.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        server.pointAppHere();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The replies are in once the server has had no request for a second.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end && (server.lastRequestAt() == 0
                    || System.currentTimeMillis() - server.lastRequestAt() < 1000)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();

            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/launcher.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/launcher.png");
            System.out.println("On screen:");
            print(activity.findViewById(android.R.id.content));
            System.out.println("Drawer menu:");
            Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    System.out.println("  " + menu.getItem(i).getTitle());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof NavigationView) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
