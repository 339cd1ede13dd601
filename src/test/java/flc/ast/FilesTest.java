/*
 * Drives the file manager, the export list and the picture tools under Robolectric. Each test
 * seeds the media store or the package manager through Fixture, opens a screen with a
 * fileManageType, clicks rows and buttons, and checks started intents, toasts, static hand-off
 * fields and files on disk. open, photo, menu and sharedFile wrap the repeated steps. photo calls
 * Fixture.idle first, so pending work on the activity finishes before a cell of a nested day grid
 * is fetched.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UriUtils;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.ImageViewerSpec;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.novelreader.read.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import cszy.skxhs.sljdccs.R;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.FileManageActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.SeePicActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.SelectPicActivity;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /**
     * Content URIs that the seed files go under: the images table, and the generic files table
     * used for documents, zips and APK sources.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    private FileManageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Fixture.setUp();
    }

    /**
     * Sets the static type the screen reads before starting it: 1 photos, 2 videos, 3 audio, 4
     * apps, 5 documents and 6 zips, as the tests use them.
     */
    private void open(int type) {
        FileManageActivity.fileManageType = type;
        activity = Fixture.start(FileManageActivity.class);
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Fetches cell item of the grid inside day row day.
     */
    private View photo(int day, int item) {
        Fixture.idle(activity);
        return Fixture.row(Fixture.row(list, day).findViewById(R.id.rvPhoneAlbumChild), item);
    }

    /**
     * The share button starts a chooser. The real send intent rides in the chooser's EXTRA_INTENT,
     * and the shared file's URI rides in that intent's EXTRA_STREAM.
     */
    private Uri sharedFile() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Opens a row's details button and picks entry from the popup that appears.
     */
    private void menu(int position, int detailsId, int entry) {
        Fixture.row(list, position).findViewById(detailsId).performClick();
        Fixture.popup(activity, entry);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosGroupByDayAndEditModeSelectsSharesAndDeletes() throws Exception {
        // The fourth argument orders the files: a and b are 60 apart and fall in one day, while c
        // is 172800 later and forms a day of its own, which sorts first as the newest.
        File older = Fixture.add(IMAGES, "a.png", "image/png", 864000, new byte[1]);
        Fixture.add(IMAGES, "b.png", "image/png", 864060, new byte[1]);
        File newest = Fixture.add(IMAGES, "c.png", "image/png", 1036800, new byte[1]);
        open(1);
        PhoneAlbumAdapter days = (PhoneAlbumAdapter) list.getAdapter();
        // There are two day rows, and row 0, the newest day, holds only c.
        assertEquals(2, days.getItemCount());
        assertEquals(1, days.getItem(0).getClassBeanList().size());
        // Outside select mode, a tap opens the picture viewer with the file's path in its static
        // field.
        photo(0, 0).performClick();
        assertEquals(SeePicActivity.class.getName(), Fixture.next(activity));
        assertEquals(newest.getPath(), SeePicActivity.sFilePath);

        // Edit mode with nothing selected refuses to delete and shows delete_tips.
        Fixture.click(activity, R.id.ivFileManageEdit);
        Fixture.click(activity, R.id.tvFileManageDelete);
        assertEquals(activity.getString(R.string.delete_tips), Fixture.toast());
        // With one photo selected, share sends exactly that file.
        photo(1, 0).performClick();
        Fixture.click(activity, R.id.tvFileManageShare);
        assertEquals(UriUtils.file2Uri(older), sharedFile());
        photo(1, 1).performClick();
        View selectAll = activity.findViewById(R.id.tvFileManageSelectAll);
        // Two of three selected leave the select-all button off; selecting c as well lights it.
        assertFalse(selectAll.isSelected());
        photo(0, 0).performClick();
        assertTrue(selectAll.isSelected());
        Fixture.click(activity, R.id.tvFileManageShare);
        // With more than one item selected, share shows share_tips instead of starting a chooser.
        assertEquals(activity.getString(R.string.share_tips), Fixture.toast());
        // From the all-selected state, the first click clears the selection and the second selects
        // everything again. Delete then removes every file, and the list falls back to
        // layoutEmpty.
        selectAll.performClick();
        selectAll.performClick();
        Fixture.click(activity, R.id.tvFileManageDelete);
        assertFalse(newest.exists() || older.exists());
        assertEquals(0, days.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEmpty).getVisibility());

        // Ends the photo screen before the video screen is opened with the same helpers.
        activity.onDestroy();
        File video = Fixture.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "video/mp4", 1, new byte[1]);
        open(2);
        // In video mode a tap hands the path to the video player instead.
        photo(0, 0).performClick();
        assertEquals(SeeVideoActivity.class.getName(), Fixture.next(activity));
        assertEquals(video.getPath(), SeeVideoActivity.sFilePath);
        Fixture.click(activity, R.id.ivFileManageEdit);
        // Two taps in edit mode select the one video and then deselect it.
        photo(0, 0).performClick();
        photo(0, 0).performClick();
        assertFalse(selectAll.isSelected());
    }

    @Test
    public void audioPlaysAndSharesOneSelected() throws Exception {
        // a has the larger fourth argument and is listed first.
        File first = Fixture.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "a.mp3", "audio/mpeg", 2, new byte[1]);
        Fixture.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "b.mp3", "audio/mpeg", 1, new byte[1]);
        open(3);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row tap passes the path to the audio player through sAudioPath.
        Fixture.row(list, 0).performClick();
        assertEquals(SeeAudioActivity.class.getName(), Fixture.next(activity));
        assertEquals(first.getPath(), SeeAudioActivity.sAudioPath);
        Fixture.click(activity, R.id.ivFileManageEdit);
        Fixture.click(activity, R.id.tvFileManageDelete);
        assertEquals(activity.getString(R.string.delete_tips), Fixture.toast());
        // Lets pending work finish before the row is tapped in edit mode.
        Fixture.idle(activity);
        Fixture.row(list, 0).performClick();
        Fixture.click(activity, R.id.tvFileManageShare);
        assertEquals(UriUtils.file2Uri(first), sharedFile());
    }

    @Test
    public void documentsOpenInReaderOrViewerAndRowMenuDeletes() throws Exception {
        // The txt and the pdf count as documents, and type 5 leaves the zip out, so two rows
        // appear.
        Fixture.add(FILES, "notes.txt", "text/plain", 3, "hello".getBytes());
        File pdf = Fixture.add(FILES, "b.pdf", "application/pdf", 2, new byte[1]);
        Fixture.add(FILES, "c.zip", "application/zip", 1, new byte[1]);
        open(5);
        assertEquals(2, list.getAdapter().getItemCount());
        Fixture.row(list, 0).performClick();
        // Builds the reader from the intent the row started; its first page shows the file name
        // without its extension, a blank line and the text.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("notes\n\nhello", ((TextView) page.getChildAt(0)).getText().toString());
        Fixture.row(list, 1).performClick();
        // A pdf is not read in the app: it goes out as ACTION_VIEW on the file's URI.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(UriUtils.file2Uri(pdf), view.getData());
        // The delete entry in row 1's menu removes both the file and its row.
        menu(1, R.id.ivDocumentsDetails, R.id.tvDel);
        assertFalse(pdf.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void zipExtractsIntoTheRecordThatListsIt() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An archive with one empty entry, inner.txt.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("inner.txt"));
        }
        File zip = Fixture.add(FILES, "z.zip", "application/zip", 1, bytes.toByteArray());
        open(6);
        // Extracting puts the entry under appDecompression in the external-first files directory.
        menu(0, R.id.ivDocumentsDetails, R.id.tvZip);
        assertTrue(new File(PathUtils.getFilesPathExternalFirst() + "/appDecompression/inner.txt").exists());
        // With the archive gone, a second extraction fails and shows decompression_f.
        zip.delete();
        menu(0, R.id.ivDocumentsDetails, R.id.tvZip);
        assertEquals(activity.getString(R.string.decompression_f), Fixture.toast());
        // In zip mode the edit button switches to the extraction record: the title changes, and
        // the list shows the extracted file.
        Fixture.click(activity, R.id.ivFileManageEdit);
        assertEquals(activity.getString(R.string.decompression_record), Fixture.text(activity, R.id.tvTitle));
        assertEquals("inner.txt", ((DocumentsAdapter) list.getAdapter()).getItem(0).getName());
    }

    /**
     * Registers a fake package whose sourceDir points at a real seeded file, so exporting has a
     * file to copy; the flags decide whether the package counts as a system app.
     */
    private static void install(String packageName, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = Fixture.add(FILES, packageName, "", 0, new byte[1]).getPath();
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void appsExportAndTheExportsInstallAndDelete() throws Exception {
        install("com.one", 0);
        install("com.two", 0);
        install("com.sys", ApplicationInfo.FLAG_SYSTEM);
        open(4);
        // The apps list holds package names, and the system package is left out.
        java.util.List<?> apps = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertTrue(apps.containsAll(Arrays.asList("com.one", "com.two")));
        assertFalse(apps.contains("com.sys"));
        // Exporting com.one and confirming writes com.one.apk into the export root and reports
        // export_success.
        menu(apps.indexOf("com.one"), R.id.ivMore, R.id.tvExport);
        Fixture.confirm(activity);
        assertEquals(activity.getString(R.string.export_success), Fixture.toast());
        File exported = new File(AeExporter.getExportRootDir(), "com.one.apk");
        assertTrue(exported.exists());
        // A second export of the same app brings up a dialog that names the existing file and its
        // folder.
        menu(apps.indexOf("com.one"), R.id.ivMore, R.id.tvExport);
        assertEquals(activity.getString(R.string.ae_apk_exist_tip_fmt, "com.one.apk", AeExporter.getExportRootDir()),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ExportedActivity exports = Fixture.start(ExportedActivity.class);
        RecyclerView rows = exports.findViewById(R.id.rvExported);
        // In the export list, popup entry 1 starts an intent on the APK's URI, and entry 0 deletes
        // the file after a confirmation; the emptied list then shows tvEmpty.
        Fixture.row(rows, 0).findViewById(R.id.ivMore).performClick();
        Fixture.popup(exports, 1);
        assertEquals(UriUtils.file2Uri(exported), shadowOf(exports).getNextStartedActivity().getData());
        Fixture.row(rows, 0).findViewById(R.id.ivMore).performClick();
        Fixture.popup(exports, 0);
        Fixture.confirm(exports);
        assertFalse(exported.exists());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, exports.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void picToolTabsAskForMediaAccessThenStartTheirTool() {
        HomeActivity home = Fixture.start(HomeActivity.class);
        // Before the media permissions are granted, a tab does not start the editor.
        Fixture.click(home, R.id.clTab1);
        assertNotEquals(SelectPicActivity.class.getName(), Fixture.next(home));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // Tab i starts the editor with the i-th PicEditType, so the tab order and the enum order
        // must agree.
        int[] tabs = {R.id.clTab1, R.id.clTab2, R.id.clTab3, R.id.clTab4, R.id.clTab5, R.id.clTab6};
        for (int i = 0; i < tabs.length; i++) {
            Fixture.click(home, tabs[i]);
            assertEquals(SelectPicActivity.class.getName(), Fixture.next(home));
            assertEquals(PicEditType.values()[i], SelectPicActivity.sPicEdit);
        }
    }

    /**
     * Runs one whole edit: set the tool, open the editor, pick the first photo and save. The clock
     * then moves on a second, so the next save gets a later millisecond name.
     */
    private static void edit(PicEditType tool) {
        SelectPicActivity.sPicEdit = tool;
        SelectPicActivity activity = Fixture.start(SelectPicActivity.class);
        Fixture.row(activity.findViewById(R.id.rvPics), 0).performClick();
        Fixture.click(activity, R.id.tvSave);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editedPicturesListOpenInTheViewerAndDeleteAfterConfirm() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 20 source: rotating it gives height 40, and cropping it to the centred square
        // gives height 20.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Fixture.add(IMAGES, "p.png", "image/png", 1, png.toByteArray());
        edit(PicEditType.XUAN_ZHUAN);
        edit(PicEditType.CAI_JIAN);
        File[] saved = new File(PathUtils.getFilesPathExternalFirst(), "work/img").listFiles();
        // The names are save times, so sorting puts the rotate result first and the crop result
        // second.
        Arrays.sort(saved);
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        assertEquals(20, BitmapFactory.decodeFile(saved[1].getPath()).getHeight());

        HomeActivity home = Fixture.start(HomeActivity.class);
        // Tapping record row 1 opens the image viewer at position 1.
        Fixture.row(home.findViewById(R.id.rvRecords), 1).performClick();
        assertEquals(ImageViewerActivity.class.getName(), Fixture.next(home));
        assertEquals(1, ImageViewerSpec.INSTANCE.position);
        home = Fixture.start(HomeActivity.class);
        // Each round enters delete mode, taps the first record and confirms, and the folder
        // shrinks by one each time; with no records left, the delete button turns invisible.
        for (int left = 1; left >= 0; left--) {
            Fixture.click(home, R.id.ivDelete);
            Fixture.idle(home);
            Fixture.row(home.findViewById(R.id.rvRecords), 0).performClick();
            Fixture.confirm(home);
            assertEquals(left, new File(PathUtils.getFilesPathExternalFirst(), "work/img").listFiles().length);
        }
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivDelete).getVisibility());
    }
}
