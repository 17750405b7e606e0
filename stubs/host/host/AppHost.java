// Stand-in for the phone: starts the server stand-in, launches the manifest's launcher activity under
// Robolectric, plays the user's steps (-Dsteps=...) and prints what each screen shows.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calratix.watch.R;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private String lastToast;
    private int notificationsShown;
    private StubServer server;
    private JCCall watchCall;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone plays the app's sounds (ring tones) as ten-minute media
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        server = new StubServer();
        server.start(Uri.parse(app.getString(R.string.base_url)).getPort(),
                Uri.parse(app.getString(R.string.mqtt_server_uri).replace("tcp:", "http:")).getPort());
        try {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
            settle(300);
            show("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) continue;
                play(step.trim());
                settle(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 300);
                show(step.trim());
            }
        } finally {
            server.stop();
        }
    }

    private void play(String step) {
        Activity top = stack.peek().get();
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("click:") || step.startsWith("click?:")) {
            View v = find(arg, false);
            if (v == null && step.startsWith("click?:")) return;
            if (v == null) throw new IllegalStateException("nothing to click shows \"" + arg + "\"");
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            View v = find(kv[0], true);
            if (!(v instanceof EditText)) throw new IllegalStateException("no field \"" + kv[0] + "\"");
            ((EditText) v).setText(kv[1]);
        } else if (step.equals("grant")) {
            ShadowActivity.PermissionsRequest r = shadowOf(top).getLastRequestedPermission();
            if (r == null) return;
            shadowOf(top.getApplication()).grantPermissions(r.requestedPermissions);
            int[] results = new int[r.requestedPermissions.length];
            // Every entry of results is 0, which is PackageManager.PERMISSION_GRANTED, so the
            // screen is told that each permission it asked for was granted, and no system dialog
            // is ever shown, unlike on a device.
            top.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        } else if (step.startsWith("push:")) {
            server.publish(MyApplication.getAppComponent().getDataCache().getUser().getOpenid(), arg);
        } else if (step.startsWith("watchcall:")) {
            // a watch's Juphoon client, logged in as FROM, calls TO
            String[] ft = arg.split("=", 2);
            Object noop = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{JCClientCallback.class, JCCallCallback.class}, (p, m, a) -> null);
            // Unlike a real watch, this one runs inside the app's own process, and its callbacks
            // ignore every event and return null.
            JCClient watch = JCClient.create(top, "", (JCClientCallback) noop, null);
            watch.login(ft[0], "");
            watchCall = JCCall.create(watch, null, (JCCallCallback) noop);
            watchCall.call(ft[1], true, null);
        } else if (step.equals("watchhangup")) {
            watchCall.term(watchCall.getActiveCallItem(), 0, null);
        } else if (step.equals("back")) {
            top.onBackPressed();
        } else if (!step.startsWith("wait:")) {
            throw new IllegalStateException("unknown step " + step + " (click:TEXT click?:TEXT type:HINT=VALUE grant push:JSON watchcall:FROM=TO watchhangup back wait:MS)");
        }
    }

    /** A shown view whose text (or, for a field, hint or id name) is the given one; dialogs first. */
    private View find(String text, boolean field) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(stack.peek().get().getWindow().getDecorView());
        for (boolean clickable : new boolean[]{!field, false}) {
            for (View root : roots) {
                View v = find(root, text, field, clickable);
                if (v != null) return v;
            }
        }
        return null;
    }

    private View find(View v, String text, boolean field, boolean clickable) {
        if (v.getVisibility() != View.VISIBLE) return null;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (text.equals("#" + id)) return v;
        if (v instanceof TextView && (!clickable || v.isClickable())) {
            TextView t = (TextView) v;
            if (field ? (text.equals(String.valueOf(t.getHint())) || text.equals(id)) : text.contentEquals(t.getText())) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, field, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets time pass on the main looper and the app's other threads; follows started and finished screens. */
    private void settle(long millis) throws InterruptedException {
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            // The main looper's clock moves on by the wall time actually slept, about 50 ms a
            // turn, so delayed posts come due roughly as on a device while other threads keep real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
            follow();
        } while (last < end);
    }

    private void follow() {
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            changed = false;
            Activity top = stack.peek().get();
            ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
            // a start for a result is also listed among the plain starts: take it once
            Intent next = shadowOf(top.getApplication()).getNextStartedActivity();
            if (forResult != null) next = forResult.intent;
            if (next != null) {
                changed = launch(next, forResult != null ? forResult.requestCode : -1);
            } else if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = requestCodes.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    if (code >= 0) {
                        shadowOf(stack.peek().get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    // Screens below the top are only paused and stopped and later restarted, never
                    // destroyed and recreated as Android may do with background activities.
                    stack.peek().restart().start().resume();
                }
                changed = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean launch(Intent intent, int requestCode) {
        // An intent with no component is printed and dropped rather than resolved, unlike Android,
        // which would look for an activity or app that handles it.
        if (intent.getComponent() == null) {
            System.out.println("-- the app asks the system for: " + intent);
            return false;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.push(requestCode);
            return true;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot start " + intent.getComponent(), e);
        }
    }

    private void show(String after) {
        System.out.println("==== after " + after + ": " + (stack.isEmpty() ? "(no screen)" : stack.peek().get().getClass().getName()));
        if (!stack.isEmpty()) print(stack.peek().get().getWindow().getDecorView(), "  ");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("  [dialog " + d.getClass().getSimpleName() + "]");
                print(d.getWindow().getDecorView(), "    ");
            }
        }
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (int i = notificationsShown; i < posted.size(); i++) {
            Notification n = posted.get(i);
            System.out.println("  [notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        notificationsShown = posted.size();
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("  [toast] " + toast);
        lastToast = toast;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                System.out.println(indent + (v instanceof EditText ? "[field] " : v.isClickable() ? "[button] " : "") + t.getText());
            } else if (v instanceof EditText && t.getHint() != null) {
                System.out.println(indent + "[field] (" + t.getHint() + ")");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
