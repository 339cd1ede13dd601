/*
 * Sets up a Robolectric world and gives the screen tests their helpers. setUp must run before the
 * others in each test: it starts the utility library, empties the shared row map, registers Media
 * under the authority "media", and makes RxJava's io scheduler run work on the calling thread. add
 * writes a real file under the library's files path and records a matching row that Media.query
 * hands back for that URI. idle runs pending main-looper work and lays the window out at 1080 by
 * 1920 so views have sizes and lists bind rows. The other helpers drive sensors, clicks, dialogs,
 * popups and toasts through Robolectric shadows.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helpers. Media stands in for the system's media provider, with rows for files the tests
 * write; RxJava's background work runs at once, and its results arrive when the looper idles.
 */
public class Fixture {

    static void setUp() {
        // What the library's file provider does when the app starts.
        Utils.init(RuntimeEnvironment.getApplication());
        // ROWS is static, so without clearing it rows added by an earlier test would show up in
        // this test's queries, and ids would not restart at 1.
        Media.ROWS.clear();
        // MediaStore's content URIs use the authority "media", so the app's media queries land in
        // this provider instead of the system one.
        Robolectric.setupContentProvider(Media.class, "media");
        // Without the trampoline, io work would run on real background threads and race the test's
        // assertions.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    static File add(Uri uri, String name, String mime, long seconds, byte[] content) throws IOException {
        File file = new File(PathUtils.getFilesPathExternalFirst(), name);
        Files.write(file.toPath(), content);
        ContentValues row = new ContentValues();
        // The id counts rows across every URI, not per URI: a third file gets 3 even if it is the
        // first for its URI.
        row.put("_id", Media.ROWS.size() + 1);
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("_size", content.length);
        row.put("date_added", seconds);
        row.put("date_modified", seconds);
        row.put("mime_type", mime);
        // Rows keep the order they were added in, and query returns them in that order.
        Media.ROWS.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
        return file;
    }

    static <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        // Idling after setup lets posted work and the first layout finish before a test reads any
        // view.
        idle(activity);
        return activity;
    }

    static void idle(Activity activity) {
        // The first idle runs work posted during setup; the fixed measure and layout then give
        // views real sizes; the second idle runs work posted while laying out.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    static void addSensors(int... types) {
        // getDefaultSensor finds only added sensors, so call this before an activity looks up its
        // sensors.
        for (int type : types) shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
    }

    static void send(int type, float... values) {
        // The event goes to listeners on the default sensor of that type, so the type needs to
        // have been added by addSensors first. The timestamp is always 1.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager().getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private static SensorManager sensorManager() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void confirm(Activity activity) {
        // Acts on the most recently created dialog, then idles so work posted by the click has
        // run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
    }

    static void popup(Activity activity, int entry) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // entry is tried first as a view id; if no view has that id it is used as a child index,
        // so popup(activity, 1) clicks the second row.
        View item = content.findViewById(entry);
        (item != null ? item : ((ViewGroup) content).getChildAt(entry)).performClick();
        idle(activity);
    }

    static String toast() {
        // A toast posted to the main looper is shown only after idling, so this idles before
        // reading the latest one.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Only positions that are bound after layout have a holder; others give null here and the
        // call throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String next(Activity activity) {
        // Each call consumes one started intent, so repeated calls step through launches in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static class Media extends ContentProvider {
        static final Map<Uri, List<ContentValues>> ROWS = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the projection's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : ROWS.getOrDefault(uri, new ArrayList<>())) {
                // The selection string is ignored; when args are given a row is kept only if its
                // mime_type equals one of them, so args with "image/jpeg" drop a "video/mp4" row.
                if (args != null && !Arrays.asList(args).contains(row.getAsString("mime_type"))) continue;
                Object[] values = new Object[projection.length];
                // A column the row lacks comes back as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
