/*
 * Robolectric tests that open the app's screens and check what they show and start. Every test
 * begins with Fixture.setUp, the camera permission granted and accelerometer and magnetic sensors
 * added, all before any activity is built. Sensor screens are driven by feeding gravity vectors
 * through Fixture.send, and launches are checked through the next started intent instead of
 * running the started screen. The altimeter tests enter a height of 150 and aim at fixed angles,
 * then read the result carried in the intent.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stark.camera.kit.height.Altimeter;
import com.stark.camera.kit.height.AltimeterRet;
import com.stark.camera.kit.height.AltimeterRetActivity;
import com.stark.camera.kit.height.AltimeterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import cszy.skxhs.sljdccs.R;

import flc.ast.activity.AltimeterDefActivity;
import flc.ast.activity.AngleMeasureActivity;
import flc.ast.activity.FileManageActivity;
import flc.ast.activity.FlashlightActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.PendantActivity;
import flc.ast.fragment.PicToolsFragment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Fixture.setUp();
        // Granted up front so checks for the camera permission pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Added before any activity is built so their sensor lookups find both types.
        Fixture.addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Test
    public void launcherOpensEveryScreen() {
        HomeActivity home = Fixture.start(HomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flPicTools) instanceof PicToolsFragment);
        ViewGroup files = home.findViewById(R.id.llFiles);
        // Each of the first six children of llFiles launches FileManageActivity and sets its
        // static fileManageType to i + 1, so the first gives 1 and the sixth 6.
        for (int i = 0; i < 6; i++) {
            files.getChildAt(i).performClick();
            assertEquals(FileManageActivity.class.getName(), Fixture.next(home));
            assertEquals(i + 1, FileManageActivity.fileManageType);
        }
        // The llTools children are expected to open these screens in this order.
        Class<?>[] tools = {AngleMeasureActivity.class, AltimeterDefActivity.class, FlashlightActivity.class, PendantActivity.class};
        for (int i = 0; i < tools.length; i++) {
            ((ViewGroup) home.findViewById(R.id.llTools)).getChildAt(i).performClick();
            assertEquals(tools[i].getName(), Fixture.next(home));
        }
    }

    /**
     * The README's start command: the launcher as target/launcher.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshot() throws Exception {
        View root = Fixture.start(HomeActivity.class).getWindow().getDecorView();
        // After Fixture.start the decor view is 1080 by 1920, so the bitmap has that size; native
        // graphics mode makes drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    private static int image(View view) {
        // Gives the resource id the drawable was loaded from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flashlightSwitchTogglesTorchAndLeavingTurnsItOff() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Camera "0" must exist for the torch calls and getTorchMode to have a camera to act on.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        View toggle = controller.get().findViewById(R.id.ivSwitch);
        toggle.performClick();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        assertEquals(R.drawable.deng1, image(controller.get().findViewById(R.id.ivLamp)));
        assertEquals(R.drawable.kaideng1, image(toggle));
        toggle.performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));
        assertEquals(R.drawable.guandeng1, image(toggle));
        // Turns the torch on again so the destroy below has to switch it off.
        toggle.performClick();
        controller.pause().stop().destroy();
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void angleFollowsPitchAndCalibrateZeroesIt() {
        AngleMeasureActivity activity = Robolectric.buildActivity(AngleMeasureActivity.class).setup().get();
        Fixture.send(Sensor.TYPE_MAGNETIC_FIELD, 30, 0, 0);
        Fixture.send(Sensor.TYPE_ACCELEROMETER, 0, -4.905f, 8.4957f);
        assertEquals("30°", Fixture.text(activity, R.id.ckAngle));
        assertEquals("30°\n60°", Fixture.text(activity, R.id.ckAngles));
        Fixture.click(activity, R.id.ckCalibrate);
        assertEquals("0.0°", Fixture.text(activity, R.id.ckAngles));
        // After calibrating, the same 30° reading shows 0°.
        Fixture.send(Sensor.TYPE_ACCELEROMETER, 0, -4.905f, 8.4957f);
        assertEquals("0°", Fixture.text(activity, R.id.ckAngle));
    }

    @Test
    public void plumbLineTipTurnsRedOutsideTheTwoDegreeBand() {
        PendantActivity activity = Robolectric.buildActivity(PendantActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.tvTip);
        // A small x component against 9.8 on y counts as upright, in blue; the larger one at 308
        // counts as off, in red, and starts the line's animation.
        Fixture.send(Sensor.TYPE_ACCELEROMETER, 0.1f, 9.8f, 0);
        assertEquals(activity.getString(R.string.pendant_correct_tip), tip.getText().toString());
        assertEquals(Color.BLUE, tip.getCurrentTextColor());
        Fixture.send(Sensor.TYPE_ACCELEROMETER, 0.25f, 9.8f, 0);
        assertEquals(activity.getString(R.string.pendant_no_correct_tip), tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        assertNotNull(activity.findViewById(R.id.vLine).getAnimation());
    }

    private static AltimeterDefActivity altimeter() {
        // Setting the type before building makes each altimeter test start in the ground mode,
        // whatever an earlier test selected.
        Altimeter.getInstance().setAltimeterType(AltimeterType.IN_GROUND);
        AltimeterDefActivity activity = Robolectric.buildActivity(AltimeterDefActivity.class).setup().get();
        enterHeight(activity, "150");
        return activity;
    }

    private static void enterHeight(AltimeterDefActivity activity, String text) {
        Fixture.click(activity, R.id.ckInputHeight);
        // The dialog's custom view is taken to be the EditText that holds the height.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        Fixture.confirm(activity);
    }

    private static void measure(AltimeterDefActivity activity, double degrees) {
        double radians = Math.toRadians(degrees);
        // Gravity is (0, 9.81 cos θ, 9.81 sin θ): 45° gives about (0, 6.94, 6.94), 0° gives (0,
        // 9.81, 0), and negative angles flip the z sign.
        Fixture.send(Sensor.TYPE_ACCELEROMETER, 0, (float) (9.81 * Math.cos(radians)), (float) (9.81 * Math.sin(radians)));
        Fixture.click(activity, R.id.ckMeasure);
    }

    private static AltimeterRet result(AltimeterDefActivity activity) {
        // Also asserts the launch went to AltimeterRetActivity; the result is the serializable
        // extra "ret".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AltimeterRetActivity.class.getName(), intent.getComponent().getClassName());
        return (AltimeterRet) intent.getSerializableExtra("ret");
    }

    @Test
    public void altimeterOnGroundTakesTwoAimsAndStepsBack() {
        AltimeterDefActivity activity = altimeter();
        // An empty entry leaves the height label at 150.
        enterHeight(activity, "");
        assertEquals(activity.getString(R.string.ck_human_height) + "150", Fixture.text(activity, R.id.ckHeight));
        measure(activity, 45);
        // After one aim the step image shows the top step; ckPre goes back to the ground step.
        assertEquals(R.drawable.ic_ck_bx_dingbu, image(activity.findViewById(R.id.ckStep)));
        Fixture.click(activity, R.id.ckPre);
        assertEquals(R.drawable.ic_ck_bx_ground, image(activity.findViewById(R.id.ckStep)));
        measure(activity, 45);
        measure(activity, -45);
        AltimeterRet ret = result(activity);
        // With a height of 150 and aims at 45° and -45°, the expected distance is 150 and the
        // height 300, twice the entered height.
        assertEquals(150, ret.getDistance(), 0.1);
        assertEquals(300, ret.getHeight(), 0.1);
    }

    @Test
    public void altimeterOffGroundTakesThreeAimsAndGivesTheDifference() {
        AltimeterDefActivity activity = altimeter();
        // ckType switches to the off-ground mode, shown by ckNotInGround being selected.
        Fixture.click(activity, R.id.ckType);
        assertTrue(activity.findViewById(R.id.ckNotInGround).isSelected());
        measure(activity, 45);
        // The step image then shows the bottom step, and this mode takes three aims before it
        // reports.
        assertEquals(R.drawable.ic_ck_bx_dibu, image(activity.findViewById(R.id.ckStep)));
        measure(activity, 0);
        measure(activity, -45);
        assertEquals(150, result(activity).getHeight(), 0.1);
    }
}
