// Stands in for the Android host, which can't be had here: Robolectric boots the app as Android would (the
// application class and the launcher activity from the manifest), with the server of stubs/server in this JVM,
// and this prints each screen that comes up (class, title, texts; [hints] of empty fields) as the app moves on.
// Run by the README's start command; -Dstart.login=PHONE:PASSWORD first saves a login as LoginActivity does,
// without it this is a first start.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralretro.huiwallet.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Server.start();
        Application app = RuntimeEnvironment.getApplication();
        String login = System.getProperty("start.login");
        if (login != null) {
            SPUtils.put(app, "isFrist", false);
            SPUtils.put(app, "isSave", true);
            SPUtils.put(app, "name", login.split(":")[0]);
            SPUtils.put(app, "password", login.split(":")[1]);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (long quiet = 0; quiet < 5000; quiet += 50) { // until no new screen comes for 5 s
            if (intent != null && intent.getComponent() != null) {
                print(screen);
                Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(c, intent).setup().get();
                quiet = 0;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        print(screen);
    }

    /** A screen as it stands when the app moves on from it. */
    private static void print(Activity screen) {
        if (screen != null) {
            StringBuilder b = new StringBuilder("== " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"\n");
            texts(screen.getWindow().getDecorView(), b);
            System.out.println(b);
        }
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            if (t.length() > 0) b.append("   ").append(t.getText()).append('\n');
            else if (t.getHint() != null) b.append("   [").append(t.getHint()).append("]\n");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), b);
        }
    }
}
