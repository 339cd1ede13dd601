package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.u0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cszy.skxhs.sljdccs.R;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.SeePicActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.adapter.PhoneAlbumAdapter;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoVideoTest {
    private static final long DAY = 86400;

    @Before
    public void setUp() {
        Fixture.setUp();
    }

    private static View child(FileManageActivity activity, int day, int item) {
        Fixture.idle(activity);
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        return Fixture.row(Fixture.row(days, day).findViewById(R.id.rvPhoneAlbumChild), item);
    }

    @Test
    public void photosGroupByDayAndEditModeSelectsSharesAndDeletes() throws Exception {
        File old1 = Fixture.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.png", "image/png", 10 * DAY, new byte[]{1});
        Fixture.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "b.png", "image/png", 10 * DAY + 60, new byte[]{2});
        File newest = Fixture.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "c.png", "image/png", 12 * DAY, new byte[]{3});
        FileManageActivity.fileManageType = 1;
        FileManageActivity activity = Fixture.start(FileManageActivity.class);
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        PhoneAlbumAdapter adapter = (PhoneAlbumAdapter) days.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItem(0).getClassBeanList().size());

        child(activity, 0, 0).performClick();
        assertEquals(SeePicActivity.class.getName(), Fixture.next(activity));
        assertEquals(newest.getPath(), SeePicActivity.sFilePath);

        activity.findViewById(R.id.ivFileManageEdit).performClick();
        activity.findViewById(R.id.tvFileManageDelete).performClick();
        assertEquals(activity.getString(R.string.delete_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(newest.exists());

        View selectAll = activity.findViewById(R.id.tvFileManageSelectAll);
        child(activity, 1, 0).performClick();
        activity.findViewById(R.id.tvFileManageShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(u0.a(old1), send.getParcelableExtra(Intent.EXTRA_STREAM));

        child(activity, 1, 1).performClick();
        assertFalse(selectAll.isSelected());
        child(activity, 0, 0).performClick();
        assertTrue(selectAll.isSelected());
        activity.findViewById(R.id.tvFileManageShare).performClick();
        assertEquals(activity.getString(R.string.share_tips), ShadowToast.getTextOfLatestToast());

        selectAll.performClick();
        selectAll.performClick();
        activity.findViewById(R.id.tvFileManageDelete).performClick();
        assertFalse(newest.exists() || old1.exists());
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void videoTapPlaysIt() throws Exception {
        File video = Fixture.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4", DAY, new byte[]{1});
        FileManageActivity.fileManageType = 2;
        FileManageActivity activity = Fixture.start(FileManageActivity.class);
        child(activity, 0, 0).performClick();
        assertEquals(SeeVideoActivity.class.getName(), Fixture.next(activity));
        assertEquals(video.getPath(), SeeVideoActivity.sFilePath);
    }
}
