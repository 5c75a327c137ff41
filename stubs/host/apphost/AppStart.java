package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensara.utility.UrlConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host that starts the app on this machine, in place of a device: it starts the API stand-in,
 * points UrlConstant.BASE_URL at it, launches the manifest's launcher activity under Robolectric
 * and lets the main looper run while screens follow one another, printing each screen reached
 * with its visible text. It gives no input: it stops when no new screen comes for a while.
 * Run it with `mvn test -Dtest=AppStart` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final long QUIET_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0));
        UrlConstant.Companion.setBASE_URL(server.baseUrl());
        System.out.println("API stand-in at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long quietSince = System.currentTimeMillis();
        int toasts = 0;
        while (intent != null || System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            if (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                System.out.println("== " + screen.getSimpleName() + ": " + visibleText(activity.getWindow().getDecorView()));
                quietSince = System.currentTimeMillis();
            }
            settle();
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /** Lets replies from the stand-in arrive and the main looper run for a moment of app time. */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
