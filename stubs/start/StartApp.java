/*
 * The README's start command: runs the app under Robolectric, which stands for the phone here.
 * Grants the manifest's permissions as the user would, puts the phone at -Dlocation=lng,lat,
 * starts the stub server with its seed (-Dseed, default stubs/server/seed.json), opens the manifest's launcher activity, or the
 * activity class or toon://host/path route given in -Dstart (with -Dparams='{"k":v}'), taps the views
 * named in -Dclick (texts, content descriptions or id names, comma-separated; ">" swipes the innermost pager shown on; "row:N" taps row N
 * of the first list shown; "toon://host/path?k=v" opens that route then; "name=text" types text into the field so named ("name=sms:MOBILE" the SMS code last sent to that mobile); "enter:name" presses the keyboard's action key in it), sends the push service's notice -Dnotice='{"catalogId":161,"content":"..."}', follows the screens that open (and goes back to the one under a screen that closes), lets the main
 * looper settle, prints a toast that appeared after each step, prints what the screen and a showing dialog show and saves it as -Dpng (default target/screen.png).
 */
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solbeto.router.AndroidRouter;
import com.solvotec.im.process.notice.NoticeMessageBean;

import stubserver.LoginArea;
import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private Activity current;
    /** The screens opened, the current one last, as the phone's back stack. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Toast shownToast;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        String[] lngLat = System.getProperty("location", "119.30,26.08").split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(Double.parseDouble(lngLat[0]));
        location.setLatitude(Double.parseDouble(lngLat[1]));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        StubServer server = StubServer.start(0, System.getProperty("seed", "stubs/server/seed.json"));
        System.setProperty("toon.server", server.origin());
        String start = System.getProperty("start", "");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        String first = start.isEmpty() || start.contains("://") ? info.activityInfo.name : start;
        open(new Intent(RuntimeEnvironment.getApplication(), Class.forName(first)));
        if (start.contains("://")) {
            Map<String, Object> params = new HashMap<>();
            String json = System.getProperty("params", "");
            if (!json.isEmpty()) params.putAll(new Gson().fromJson(json, Map.class));
            route(start, params);
        }
        for (String target : System.getProperty("click", "").split(",")) {
            if (target.isEmpty()) continue;
            if (target.startsWith("toon://")) {
                Uri uri = Uri.parse(target);
                Map<String, Object> params = new HashMap<>();
                for (String key : uri.getQueryParameterNames()) params.put(key, uri.getQueryParameter(key));
                route(target.split("\\?")[0], params);
                continue;
            }
            if (target.equals(">")) {
                ViewPager pager = pager(current.getWindow().getDecorView());
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                follow();
                continue;
            }
            if (target.startsWith("enter:")) {
                TextView field = (TextView) find(top(), target.substring(6));
                System.out.println("enter in " + target.substring(6) + (field == null ? ": not found" : ""));
                if (field != null) field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                follow();
                continue;
            }
            if (target.contains("=")) {
                String[] kv = target.split("=", 2);
                View field = find(top(), kv[0]);
                System.out.println("type " + target + (field == null ? ": not found" : ""));
                if (field != null) ((TextView) field).setText(kv[1].startsWith("sms:") ? LoginArea.sentCode(kv[1].substring(4)) : kv[1]);
                continue;
            }
            View view = target.startsWith("row:") ? row(top(), Integer.parseInt(target.substring(4)))
                    : find(top(), target);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            System.out.println("click " + target + (view == null ? ": not found" : ""));
            if (view != null) view.performClick();
            follow();
        }
        String notice = System.getProperty("notice", "");
        if (!notice.isEmpty()) {
            System.out.println("notice " + notice);
            current.sendBroadcast(new Intent(current.getPackageName() + ".synCenter")
                    .putExtra("message_center_send_radio", new Gson().fromJson(notice, NoticeMessageBean.class)));
            follow();
        }
        System.out.println("screen: " + current.getClass().getName());
        print(current.getWindow().getDecorView(), "  ");
        if (top() != current.getWindow().getDecorView()) {
            System.out.println("dialog:");
            print(top(), "  ");
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    /** Opens the route with the current screen as its context, and follows what it opens. */
    private void route(String address, Map<String, Object> params) throws Exception {
        Uri uri = Uri.parse(address);
        params.put("activity", current);
        params.put("context", current);
        System.out.println("route " + address + " -> ");
        AndroidRouter.open(uri.getScheme(), uri.getHost(), uri.getPath(), params).call(
                r -> System.out.println("  resolved: " + r), e -> System.out.println("  rejected: " + e));
        follow();
    }

    /** The showing dialog's window, else the screen's. */
    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private void open(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.clear();
        screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup());
        current = screens.get(screens.size() - 1).get();
        settle();
    }

    private void follow() throws Exception {
        settle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("  intent: " + next);
                continue;
            }
            open(next);
        }
        while (current.isFinishing() && screens.size() > 1) {
            screens.remove(screens.size() - 1);
            current = screens.get(screens.size() - 1).get();
            if (current.isFinishing()) continue;
            System.out.println("  back to " + current.getClass().getName());
            screens.get(screens.size() - 1).pause().resume();
            follow();
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        shownToast = toast;
    }

    /** Shown on the screen: visible and not scrolled or paged off it. */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private static View find(View view, String target) {
        if (!shown(view)) return null;
        if (view instanceof TextView && target.equals(((TextView) view).getText().toString())) return view;
        if (target.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view.getId() > 0 && target.equals(idName(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Row n of the first list: a RecyclerView's item view, or the row that performItemClick taps. */
    private static View row(View view, final int n) {
        if (!shown(view)) return null;
        if (view instanceof AbsListView) {
            final AbsListView list = (AbsListView) view;
            return new View(list.getContext()) {
                @Override
                public boolean performClick() {
                    return list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
                }
            };
        }
        if (view.getClass().getName().endsWith("RecyclerView")) return ((ViewGroup) view).getChildAt(n);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), n);
            if (found != null) return found;
        }
        return null;
    }

    /** The innermost pager shown, the one a finger's swipe moves. */
    private static ViewPager pager(View view) {
        if (!shown(view)) return null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof ViewPager ? (ViewPager) view : null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void print(View view, String indent) {
        if (!shown(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            boolean list = view instanceof AbsListView || view.getClass().getName().endsWith("RecyclerView");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (list) System.out.println(indent + "- row " + i);
                print(((ViewGroup) view).getChildAt(i), list ? indent + "    " : indent);
            }
        }
    }
}
