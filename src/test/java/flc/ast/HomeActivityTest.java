package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cszy.skxhs.sljdccs.R;

import flc.ast.activity.AltimeterDefActivity;
import flc.ast.activity.AngleMeasureActivity;
import flc.ast.activity.FileManageActivity;
import flc.ast.activity.FlashlightActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.PendantActivity;
import flc.ast.fragment.PicToolsFragment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Test
    public void entriesOpenEveryScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flPicTools) instanceof PicToolsFragment);
        ViewGroup files = activity.findViewById(R.id.llFiles);
        for (int i = 0; i < 6; i++) {
            files.getChildAt(i).performClick();
            assertEquals(FileManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, FileManageActivity.fileManageType);
        }
        Class<?>[] tools = {AngleMeasureActivity.class, AltimeterDefActivity.class, FlashlightActivity.class, PendantActivity.class};
        ViewGroup toolRow = activity.findViewById(R.id.llTools);
        for (int i = 0; i < tools.length; i++) {
            toolRow.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(tools[i].getName(), started.getComponent().getClassName());
        }
    }

    /**
     * The README's start command: the launcher as a PNG in target/launcher.png.
     */
    @Test
    public void screenshot() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
