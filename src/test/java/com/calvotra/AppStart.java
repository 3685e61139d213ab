package com.calvotra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric as the app's host. It starts the stand-in server, launches
 * the manifest's launcher activity, grants the permissions the splash asks for, advances the clock,
 * launches each activity the app starts in turn, and saves each screen shown as a PNG under
 * -Dstart.out. A first start ends on the guide; there it pages to the end and taps its button as a
 * user would. The launcher is then started again, as a later start.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File out = new File(System.getProperty("start.out", "target/screens"));
    private int shown;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        StubServer.start();
        out.mkdirs();
        ActivityController<?> last = run(launcherIntent(), null);
        Activity guide = last.get();
        ViewPager pager = guide.findViewById(R.id.lead_viewpager);
        if (pager != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the swipe's scroll
            settle();
            guide.findViewById(R.id.logo_button).performClick();
            run(null, last);
        }
        run(launcherIntent(), null);
    }

    private Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches intent (or keeps on with current), follows what gets started, returns the last activity. */
    private ActivityController<?> run(Intent intent, ActivityController<?> current) throws Exception {
        if (intent != null) current = launch(intent);
        for (int idle = 0; idle < 12; idle++) {
            settle();
            Activity activity = current.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                continue;
            }
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                continue;
            }
            Class<?> target = targetOf(next);
            if (target == null) continue;
            save(activity);
            if (activity.isFinishing()) current.pause().stop().destroy();
            else current.pause().stop();
            current = launch(next.setClass(activity, target));
            idle = 0;
        }
        save(current.get());
        return current;
    }

    private ActivityController<?> launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) targetOf(intent);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private Class<?> targetOf(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() != null) return Class.forName(intent.getComponent().getClassName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? null : Class.forName(info.activityInfo.name);
    }

    /** Lets network replies (other threads) reach the main looper. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(out, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + file);
    }
}
