/*
 * Shows one list screen for the media category held in the static fileManageType: photos or videos
 * grouped by day, audio, installed non-system apps, documents, or zip archives. initData picks the
 * adapter and the loader for that type. Each loader builds its list in a doBackground step, drops
 * entries whose file no longer exists, and hands the list to accept, which fills the adapter and
 * toggles the empty layout. Edit mode (flag 2) lets the user select items, then delete or share
 * them. Photo and video selection lives in the shared SelectManager singleton, while audio and
 * documents count selections in totalIndex. A per-item popup offers share, info, delete, APK
 * export or unzip, depending on the type.
 */
package flc.ast.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.apkextract.lib.model.AeUtil;
import com.stark.novelreader.read.ReadActivity;
import com.stark.novelreader.read.bean.CollBookBean;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaQuery;
import com.zyyoona7.popup.EasyPopup;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.AppAdapter;
import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.ActivityFileManageBinding;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.utils.AlbumComparator;
import flc.ast.utils.AlbumDataHolder;
import flc.ast.utils.SelectManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MD5Utils;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileManageActivity extends BaseAc<ActivityFileManageBinding> {


    /**
     * Must be set before the activity starts, because initData reads it once to choose the title,
     * adapter and loader. Tapping the record button on type 6 rewrites it to 5. Since the field is
     * static, that value is still there on a later launch unless the caller sets it again.
     */
    public static int fileManageType;//文件管理界面类型，1 图片 2 视频 3 音频 4 应用 5 文档 6 压缩包

    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    /**
     * Rebuilt by initPopMenu on every details tap; the popup's click handlers dismiss whatever
     * this field holds at that moment.
     */
    private EasyPopup mCirclePop;
    /**
     * Its meaning depends on the type. For 1 and 2 it is the total number of child items across
     * all day groups (from getTotalCount), compared against SelectManager's selected count. For 3
     * and 5 it is the number of currently selected rows, raised and lowered one by one in
     * onItemClickCallback.
     */
    private int totalIndex;
    /**
     * Mirrors the selected state of the select-all view; onClick flips it before applying it to
     * the list.
     */
    private boolean hasSelectAll;
    /**
     * 1 means browse mode, where tapping an item opens it; 2 means edit mode, where tapping
     * toggles selection. It is copied into each adapter's mode so rows draw their selectors.
     */
    private int flag;
    private AudioAdapter mAudioAdapter;
    private AppAdapter mAppAdapter;
    private DocumentsAdapter mDocumentsAdapter;
    /**
     * Assigned only for types 1 and 2, so it stays null for the other types; onDestroy checks for
     * that.
     */
    private SelectManager mInstance;
    /**
     * SelectManager reports the number of selected children. For example, with day groups of 4, 2
     * and 6 children, totalIndex is 12 and select-all lights only once selectedCount reaches 12.
     */
    private SelectManager.OnDataChangeListener iDataChangeListener = new SelectManager.OnDataChangeListener() {
        @Override
        public void onDataChanged(int selectedCount) {
            hasSelectAll = selectedCount == totalIndex;
            mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_file_manage;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        // Starts in browse mode with nothing selected and no count, before any loader has filled a
        // list.
        flag = 1;
        hasSelectAll = false;
        totalIndex = 0;
        // The delete view is not matched in onClick and falls through to super.onClick; its
        // handling lives in onClickCallback.
        mDataBinding.ivFileManageBack.setOnClickListener(this);
        mDataBinding.ivFileManageEdit.setOnClickListener(this);
        mDataBinding.tvFileManageSelectAll.setOnClickListener(this);
        mDataBinding.tvFileManageCancel.setOnClickListener(this);
        mDataBinding.tvFileManageShare.setOnClickListener(this);
        mDataBinding.tvFileManageDelete.setOnClickListener(this);
    }

    /**
     * Asks for the manage-external-storage permission with an explanatory text. Only the granted
     * callback moves on to exportAfterGetPermission; nothing here reacts to a denial.
     */
    private void handleExport(String apkPath) {
        //step1: 权限校验
        StkPermissionHelper
                .reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_permission_tips2))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        exportAfterGetPermission(apkPath);
                    }
                })
                .request();
    }

    /**
     * Shows a progress dialog while AeExporter writes the APK copy in doBackground. A null or
     * false result gives the failure toast. The dialog is dismissed on both outcomes.
     */
    private void startExport(String apkPath) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    ToastUtils.showShort(getString(R.string.export_success));
                } else {
                    ToastUtils.showShort(getString(R.string.export_failure));
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean success = AeExporter.getInstance().export(apkPath);
                emitter.onNext(success);
            }
        });
    }

    /**
     * If an exported copy of this APK already exists, the dialog's left button overwrites it by
     * exporting again; only that button is wired to startExport. Otherwise a single confirming
     * right button starts the export.
     */
    private void exportAfterGetPermission(String apkPath) {
        //step2: 判断是否已存在导出的文件, 提示用户:
        if (AeExporter.getInstance().isExportExist(apkPath)) {
            // The format string receives the export file name and the export root directory.
            String content = getString(R.string.ae_apk_exist_tip_fmt,
                    AeExporter.getExportFileName(apkPath), AeExporter.getExportRootDir());
            new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(content)
                    .leftBtnText(getString(R.string.cover))
                    .leftBtnListener(v -> startExport(apkPath))
                    .rightBtnText(getString(R.string.no_cover))
                    .rightBtnTextColor(Color.parseColor("#0000FF"))
                    .build()
                    .show();
        } else {
            // This prompt names the app (resolved from apkPath) rather than the file, together
            // with the target directory.
            String content = getString(R.string.ae_apk_not_exist_tip_fmt,
                    AppUtils.getAppName(apkPath), AeExporter.getExportRootDir());
            new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(content)
                    .rightBtnListener(v -> startExport(apkPath))
                    .rightBtnTextColor(Color.parseColor("#0000FF"))
                    .build()
                    .show();
        }
    }

    @Override
    public void initData() {
        // This loading dialog is dismissed by the accept step of the chosen loader.
        showDialog(getString(R.string.loading));
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The types that later support edit mode (1, 2, 3, 5) give their adapter the current flag;
        // type 4 never enters edit mode.
        switch (fileManageType) {
            case 1:
            case 2:
                mDataBinding.tvTitle.setText(fileManageType == 1 ? R.string.select_tab_photo : R.string.select_tab_video);
                // Registers on the shared selection singleton so selection changes keep the
                // select-all view in step; onDestroy removes the listener again.
                mInstance = SelectManager.getInstance();
                mInstance.addListener(iDataChangeListener);
                mPhoneAlbumAdapter = new PhoneAlbumAdapter();
                mDataBinding.recyclerView.setAdapter(mPhoneAlbumAdapter);
                mPhoneAlbumAdapter.mode = flag;
                // The selector icon on a group row is a child click, so it reaches
                // onItemClickCallback separately from a plain row tap.
                mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPhoneAlbumSelector);
                mPhoneAlbumAdapter.setOnItemClickListener(this);
                mPhoneAlbumAdapter.setOnItemChildClickListener(this);
                if (fileManageType == 1) {
                    getPicData();
                } else {
                    getVideoData();
                }
                break;
            case 3:
                mDataBinding.tvTitle.setText(R.string.audio);
                mAudioAdapter = new AudioAdapter();
                mDataBinding.recyclerView.setAdapter(mAudioAdapter);
                mAudioAdapter.mode = flag;
                mAudioAdapter.addChildClickViewIds(R.id.ivAudioDetails);
                mAudioAdapter.setOnItemChildClickListener(this);
                mAudioAdapter.setOnItemClickListener(this);
                getAudioData();
                break;
            case 4:
                mDataBinding.tvTitle.setText(R.string.application);
                // For apps the edit button is relabelled and later opens the export record instead
                // of edit mode.
                mDataBinding.ivFileManageEdit.setText(R.string.export_record);
                mAppAdapter = new AppAdapter();
                // Apps get only a child click on the more icon; there is no plain row-click
                // listener.
                mAppAdapter.setOnItemChildClickListener(this);
                mAppAdapter.addChildClickViewIds(R.id.ivMore);
                mDataBinding.recyclerView.setAdapter(mAppAdapter);
                loadInstalledApkData(mAppAdapter);
                break;
            case 5:
            case 6:
                mDataBinding.tvTitle.setText(fileManageType == 5 ? R.string.document : R.string.zip);
                mDocumentsAdapter = new DocumentsAdapter();
                mDataBinding.recyclerView.setAdapter(mDocumentsAdapter);
                mDocumentsAdapter.mode = flag;
                mDocumentsAdapter.addChildClickViewIds(R.id.ivDocumentsDetails);
                mDocumentsAdapter.setOnItemChildClickListener(this);
                mDocumentsAdapter.setOnItemClickListener(this);
                if (fileManageType == 5) {
                    getDocumentsData();
                } else {
                    // For archives the edit button becomes a link to the decompression record,
                    // handled in onClick.
                    mDataBinding.ivFileManageEdit.setText(R.string.decompression_record);
                    getZipData();
                }
                break;
        }
    }

    /**
     * Fetches the names of installed non-system packages and puts them straight into the given
     * adapter. Each string is later passed to initPopMenu as its path argument. This method shows
     * its own loading dialog and closes it when the list arrives.
     */
    private void loadInstalledApkData(BaseQuickAdapter adapter) {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> list) {
                dismissDialog();
                adapter.setList(list);
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }
        });
    }

    /**
     * Loads images (MediaQuery type 1) and groups them into one PhoneAlbumBean per calendar day.
     * The result is stored in the shared AlbumDataHolder, then shown with the empty layout
     * toggled. getTotalCount runs after setList so totalIndex matches the groups now in the
     * adapter.
     */
    private void getPicData() {
        RxUtil.create(new RxUtil.Callback<List<PhoneAlbumBean>>() {
            @Override
            public void accept(List<PhoneAlbumBean> list) {
                if (list != null && list.size() != 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.GONE);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                mPhoneAlbumAdapter.setList(list);
                getTotalCount();
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<PhoneAlbumBean>> emitter) {
                AlbumDataHolder dataHolder = AlbumDataHolder.getInstance();
                // The holder is a singleton that the video loader reuses too, so clearing first
                // keeps an earlier load from mixing into this list.
                dataHolder.albums.clear();
                List<SelectMediaEntity> all = MediaQuery.load(Utils.getApp(), 1);
                // After a removal the next entry shifts into index i, so i-- makes the loop check
                // it. For example, if entries 2 and 3 are both missing, removing 2 moves 3 into
                // slot 2, and i-- then i++ revisits slot 2.
                for (int i = 0; i < all.size(); i++) {
                    if (!FileUtils.isFileExists(all.get(i).getPath())) {
                        all.remove(i--);
                    }
                }
                Map<String, List<PhoneAlbumBean.ClassBean>> mAlbumItems = new HashMap<>();
                for (SelectMediaEntity entity : all) {
                    // dateAdded is in seconds; multiplying by 1000L gives milliseconds in long
                    // arithmetic. The day string is then used as the group key and title.
                    String dirName = TimeUtils.millis2String(entity.getDateAdded() * 1000L, "yyyy/MM/dd");
                    // The first item of a day creates its list; later items of the same day append
                    // to the list already in the map.
                    List<PhoneAlbumBean.ClassBean> items = mAlbumItems.containsKey(dirName) ? mAlbumItems.get(dirName) : new ArrayList<>();
                    items.add(new PhoneAlbumBean.ClassBean(entity.getMediaName(), entity.getPath(), entity.getUri(), entity.getDuration(), entity.getSize(), entity.getDateAdded()));
                    mAlbumItems.put(dirName, items);
                }
                // HashMap iteration order is unspecified, so the sort that follows fixes the
                // display order of the groups.
                for (String key : mAlbumItems.keySet())
                    dataHolder.albums.add(new PhoneAlbumBean(key, mAlbumItems.get(key)));
                Collections.sort(dataHolder.albums, new AlbumComparator());
                // Emits the holder's own list rather than a new one.
                emitter.onNext(dataHolder.albums);
            }
        });
    }

    /**
     * Same day-grouping as getPicData, but it queries videos (MediaQuery type 2) into the same
     * shared holder.
     */
    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback<List<PhoneAlbumBean>>() {
            @Override
            public void accept(List<PhoneAlbumBean> list) {
                if (list != null && list.size() != 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.GONE);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                mPhoneAlbumAdapter.setList(list);
                getTotalCount();
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<PhoneAlbumBean>> emitter) {
                AlbumDataHolder dataHolder = AlbumDataHolder.getInstance();
                dataHolder.albums.clear();
                List<SelectMediaEntity> all = MediaQuery.load(Utils.getApp(), 2);
                for (int i = 0; i < all.size(); i++) {
                    if (!FileUtils.isFileExists(all.get(i).getPath())) {
                        all.remove(i--);
                    }
                }
                Map<String, List<PhoneAlbumBean.ClassBean>> mAlbumItems = new HashMap<>();
                for (SelectMediaEntity entity : all) {
                    String dirName = TimeUtils.millis2String(entity.getDateAdded() * 1000L, "yyyy/MM/dd");
                    List<PhoneAlbumBean.ClassBean> items = mAlbumItems.containsKey(dirName) ? mAlbumItems.get(dirName) : new ArrayList<>();
                    items.add(new PhoneAlbumBean.ClassBean(entity.getMediaName(), entity.getPath(), entity.getUri(), entity.getDuration(), entity.getSize(), entity.getDateAdded()));
                    mAlbumItems.put(dirName, items);
                }
                for (String key : mAlbumItems.keySet())
                    dataHolder.albums.add(new PhoneAlbumBean(key, mAlbumItems.get(key)));
                Collections.sort(dataHolder.albums, new AlbumComparator());
                emitter.onNext(dataHolder.albums);
            }
        });
    }

    /**
     * Loads audio entries, removes those whose file is gone, and turns a null result into an empty
     * list so accept shows the empty layout. In the empty case setList is not called, so the
     * adapter keeps whatever it already held.
     */
    private void getAudioData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> list) {
                if (list != null && list.size() != 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.GONE);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mAudioAdapter.setList(list);
                } else {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audios = MediaLoader.loadAudio();
                if (audios != null) {
                    // Uses the same i-- step as the other loaders so an entry that shifts into a
                    // freed slot is still checked.
                    for (int i = 0; i < audios.size(); i++) {
                        if (!FileUtils.isFileExists(audios.get(i).getPath())) {
                            audios.remove(i--);
                        }
                    }
                } else {
                    audios = new ArrayList<>();
                }
                emitter.onNext(audios);
            }
        });
    }

    /**
     * Queries documents by MIME type: plain text, PDF, and the legacy and Office Open XML formats
     * for Word, Excel and PowerPoint. Missing files are filtered out as in the other loaders.
     */
    private void getDocumentsData() {
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("text/plain");
        mimeTypes.add("application/pdf");
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                if (list != null && list.size() != 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.GONE);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDocumentsAdapter.setList(list);
                } else {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> documents = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < documents.size(); i++) {
                    if (!FileUtils.isFileExists(documents.get(i).getPath())) {
                        documents.remove(i--);
                    }
                }
                emitter.onNext(documents);
            }
        });
    }

    /**
     * Same flow as getDocumentsData, restricted to the application/zip MIME type; archives share
     * the documents adapter.
     */
    private void getZipData() {
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/zip");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                if (list != null && list.size() != 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.GONE);
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDocumentsAdapter.setList(list);
                } else {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                }
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> documents = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < documents.size(); i++) {
                    if (!FileUtils.isFileExists(documents.get(i).getPath())) {
                        documents.remove(i--);
                    }
                }
                emitter.onNext(documents);
            }
        });
    }

    /**
     * Lists the files directly inside the appDecompression folder, where the popup's unzip action
     * extracts archives. It runs on the calling thread and replaces the documents adapter's list,
     * setting an empty list when the folder has no files.
     */
    private void getDecompressData() {
        List<MediaInfo> mediaInfos = new ArrayList<>();
        List<File> mediaFiles = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/appDecompression");
        if (mediaFiles.size() == 0) {
            mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
            mDataBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mDataBinding.layoutEmpty.setVisibility(View.GONE);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            for (File file : mediaFiles)
                mediaInfos.add(new MediaInfo(file.getPath(), file.getName(), file.length(), file.lastModified() / 1000, null, null));
        }
        mDocumentsAdapter.setList(mediaInfos);
    }

    /**
     * Recounts every child item across all groups. For example, groups of 4, 2 and 6 items give
     * totalIndex 12, the number the selection listener compares against.
     */
    private void getTotalCount() {
        totalIndex = 0;
        for (PhoneAlbumBean bean : mPhoneAlbumAdapter.getData()) {
            totalIndex += bean.getClassBeanList().size();
        }
    }

    /**
     * The selection singleton outlives this screen. Clearing its items stops the next screen from
     * starting with stale selections, and removing the listener stops callbacks into this
     * activity's views after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.selectedItems.clear();
            mInstance.removeListener(iDataChangeListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mDataBinding.ivFileManageBack.getId()) {
            finish();
        } else if (v.getId() == mDataBinding.ivFileManageEdit.getId()) {
            // Apps have no edit mode; this button opens the export record screen instead.
            if (fileManageType == 4) {
                startActivity(ExportedActivity.class);
                return;
            }
            // Switches the archive screen into the decompression record view. Setting type 5 makes
            // later edit, select-all, delete and share actions use the document branches on the
            // same documents adapter. The relabelled button enters edit mode on its next tap.
            if (fileManageType == 6) {
                mDataBinding.tvTitle.setText(R.string.decompression_record);
                fileManageType = 5;
                getDecompressData();
                mDataBinding.ivFileManageEdit.setText(R.string.manage);
                return;
            }
            // Entering edit mode: hides the edit button, shows cancel and the bottom delete/share
            // bar, and redraws the current adapter with selectors.
            mDataBinding.ivFileManageEdit.setVisibility(View.GONE);
            mDataBinding.tvFileManageCancel.setVisibility(View.VISIBLE);
            mDataBinding.layoutBottom.setVisibility(View.VISIBLE);
            flag = 2;
            switch (fileManageType) {
                case 1:
                case 2:
                    mPhoneAlbumAdapter.mode = flag;
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAudioAdapter.mode = flag;
                    mAudioAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mDocumentsAdapter.mode = flag;
                    mDocumentsAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (v.getId() == mDataBinding.tvFileManageCancel.getId()) {
            // Leaving edit mode clears every selection. For 1 and 2 this goes through
            // setHasSelectAll so SelectManager is cleared too. For 3 and 5 the row flags and the
            // counter are reset directly.
            mDataBinding.tvFileManageCancel.setVisibility(View.GONE);
            mDataBinding.ivFileManageEdit.setVisibility(View.VISIBLE);
            mDataBinding.layoutBottom.setVisibility(View.GONE);
            flag = 1;
            switch (fileManageType) {
                case 1:
                case 2:
                    setHasSelectAll(false);
                    mPhoneAlbumAdapter.mode = flag;
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAudioAdapter.mode = flag;
                    for (AudioBean bean : mAudioAdapter.getData()) {
                        bean.setSelected(false);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    totalIndex = 0;
                    hasSelectAll = false;
                    break;
                case 5:
                    mDocumentsAdapter.mode = flag;
                    for (MediaInfo info : mDocumentsAdapter.getData()) {
                        info.setSelected(false);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    totalIndex = 0;
                    hasSelectAll = false;
                    break;
            }
        } else if (v.getId() == mDataBinding.tvFileManageSelectAll.getId()) {
            // Toggles select-all for the current type.
            hasSelectAll = !hasSelectAll;
            switch (fileManageType) {
                case 1:
                case 2:
                    mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
                    setHasSelectAll(hasSelectAll);
                    break;
                case 3:
                    for (AudioBean bean : mAudioAdapter.getData()) {
                        bean.setSelected(hasSelectAll);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
                    // The counter is set to either the full list size or 0, which keeps it equal
                    // to the number of selected rows after the flags are rewritten above.
                    totalIndex = hasSelectAll ? mAudioAdapter.getData().size() : 0;
                    break;
                case 5:
                    for (MediaInfo info : mDocumentsAdapter.getData()) {
                        info.setSelected(hasSelectAll);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
                    totalIndex = hasSelectAll ? mDocumentsAdapter.getData().size() : 0;
                    break;
            }
        } else if (v.getId() == mDataBinding.tvFileManageShare.getId()) {
            startShare();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Routes taps by adapter type; the nested child adapter inside day groups is handled here as
     * well.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof PhoneAlbumAdapter) {
            // On a group row only the selector icon reacts. It flips the group and all its
            // children to the group's new state, then adds or removes that whole child list in
            // SelectManager.
            if (view.getId() == R.id.ivPhoneAlbumSelector) {
                PhoneAlbumBean bean = mPhoneAlbumAdapter.getItem(position);
                bean.setSelected(!bean.isSelected());
                for (PhoneAlbumBean.ClassBean info : bean.getClassBeanList()) {
                    info.setSelected(bean.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (bean.isSelected()) {
                    mInstance.select(bean.getClassBeanList());
                } else {
                    mInstance.deselect(bean.getClassBeanList());
                }
            }
        } else if (adapter instanceof AlbumChildAdapter) {
            // A tap on a single photo or video inside a group. In browse mode it opens a viewer
            // chosen by the MIME type of the path, and any non-image goes to the video viewer. In
            // edit mode it toggles the item.
            AlbumChildAdapter childAdapter = (AlbumChildAdapter) adapter;
            PhoneAlbumBean.ClassBean bean = childAdapter.getItem(position);
            if (flag == 1) {
                if (MimeUtils.isImgMimeType(bean.getPath())) {
                    SeePicActivity.sFilePath = bean.getPath();
                    startActivity(SeePicActivity.class);
                } else {
                    SeeVideoActivity.sFilePath = bean.getPath();
                    startActivity(SeeVideoActivity.class);
                }
                return;
            }
            bean.setSelected(!bean.isSelected());
            childAdapter.notifyDataSetChanged();
            // Recomputes whether every child of this group is now selected. For example, with 3
            // children and 2 already selected, selecting the third sets the group's select-all
            // view on.
            boolean hasSelect = true;
            for (PhoneAlbumBean.ClassBean info : childAdapter.getData()) {
                if (!info.isSelected()) {
                    hasSelect = false;
                    break;
                }
            }
            childAdapter.selectAllView.setSelected(hasSelect);
            mPhoneAlbumAdapter.notifyDataSetChanged();
            if (bean.isSelected()) {
                mInstance.add(bean, true);
            } else {
                mInstance.remove(bean, true);
            }
        } else if (adapter instanceof AudioAdapter) {
            // The details icon opens the popup in either mode. Otherwise browse mode plays the
            // audio, and edit mode toggles the row.
            AudioBean bean = mAudioAdapter.getItem(position);
            if (view.getId() == R.id.ivAudioDetails) {
                initPopMenu(fileManageType, bean.getPath(), mAudioAdapter, position);
                mCirclePop.showAtAnchorView(view, EasyPopup.BELOW, EasyPopup.ALIGN_RIGHT, 0, 0);
                return;
            }
            if (flag == 1) {
                SeeAudioActivity.sAudioPath = bean.getPath();
                startActivity(SeeAudioActivity.class);
                return;
            }
            // Each toggle moves the counter by one. Select-all lights when the counter equals the
            // list size, for example 5 selected out of 5.
            if (bean.isSelected()) {
                bean.setSelected(false);
                totalIndex--;
            } else {
                bean.setSelected(true);
                totalIndex++;
            }
            mAudioAdapter.notifyItemChanged(position);
            hasSelectAll = totalIndex == mAudioAdapter.getData().size();
            mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
        } else if (adapter instanceof DocumentsAdapter) {
            // Documents follow the same pattern as audio: the details icon opens the popup, browse
            // mode opens the file, and edit mode toggles it and updates the counter.
            MediaInfo bean = mDocumentsAdapter.getItem(position);
            if (view.getId() == R.id.ivDocumentsDetails) {
                initPopMenu(fileManageType, bean.getPath(), mDocumentsAdapter, position);
                mCirclePop.showAtAnchorView(view, EasyPopup.BELOW, EasyPopup.ALIGN_RIGHT, 0, 0);
                return;
            }
            if (flag == 1) {
                // Only the .txt and .TXT suffixes are opened in the in-app reader; other documents
                // go to IntentUtil.openDoc.
                if (bean.getPath().endsWith(".txt") || bean.getPath().endsWith(".TXT")) {
                    // 将本地txt文件转换为书籍信息后打开阅读
                    File file = new File(bean.getPath());
                    CollBookBean collBookBean;
                    if (!file.exists()) {
                        // A missing file leaves collBookBean null, so the reader is not started.
                        Log.e("a", "convert : the file is null or the fiel is not exist.");
                        collBookBean = null;
                    } else {
                        Resources resources = Utils.getApp().getResources();
                        String suffix = FileUtils.getFileExtension(file.getPath());
                        collBookBean = new CollBookBean();
                        // The id is a hash of the absolute path, so the same file gets the same
                        // book id on every open.
                        collBookBean.set_id(MD5Utils.strToMd5By16(file.getAbsolutePath()));
                        // Strips the extension to form the title. For example, notes.txt gives
                        // suffix txt and title notes.
                        collBookBean.setTitle(file.getName().replace("." + suffix, ""));
                        collBookBean.setAuthor("");
                        collBookBean.setShortIntro(resources.getString(R.string.none));
                        collBookBean.setCover(file.getAbsolutePath());
                        collBookBean.setLocal(true);
                        collBookBean.setLastChapter(resources.getString(R.string.start_read));
                        collBookBean.setUpdated(TimeUtils.millis2String(file.lastModified()));
                        collBookBean.setLastRead(TimeUtils.millis2String(System.currentTimeMillis()));
                    }
                    if (collBookBean != null) {
                        ReadActivity.start(mContext, collBookBean, true);
                    }
                } else {
                    IntentUtil.openDoc(mContext, bean.getPath());
                }
                return;
            }
            if (bean.isSelected()) {
                bean.setSelected(false);
                totalIndex--;
            } else {
                bean.setSelected(true);
                totalIndex++;
            }
            mDocumentsAdapter.notifyItemChanged(position);
            hasSelectAll = totalIndex == mDocumentsAdapter.getData().size();
            mDataBinding.tvFileManageSelectAll.setSelected(hasSelectAll);
        } else if (adapter instanceof AppAdapter) {
            // For apps only the more icon does anything, and the list item is the string handed to
            // the popup as its path.
            if (view.getId() == R.id.ivMore) {
                String pkgPath = mAppAdapter.getItem(position);
                initPopMenu(fileManageType, pkgPath, mAppAdapter, position);
                mCirclePop.showAtAnchorView(view, EasyPopup.BELOW, EasyPopup.ALIGN_RIGHT, 0, 0);
            }
        }
    }

    /**
     * Applies one selected state to every group and child. All children are gathered into a single
     * list and passed to SelectManager in one select or deselect call. Used by the select-all
     * toggle and by cancel.
     */
    public void setHasSelectAll(boolean selected) {
        List<PhoneAlbumBean.ClassBean> selectedItems = new ArrayList<>();
        for (PhoneAlbumBean bean : mPhoneAlbumAdapter.getData()) {
            bean.setSelected(selected);
            selectedItems.addAll(bean.getClassBeanList());
            for (PhoneAlbumBean.ClassBean info : bean.getClassBeanList()) {
                info.setSelected(selected);
            }
        }
        if (selected) {
            mInstance.select(selectedItems);
        } else {
            mInstance.deselect(selectedItems);
        }
        mPhoneAlbumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        // Delete is handled here rather than in onClick.
        if (v.getId() == mDataBinding.tvFileManageDelete.getId()) {
            startDelete();
        }
    }

    /**
     * Deletes the selected items of the current type through the content resolver using a file
     * Uri, then removes them from the list. When a list becomes empty, the toolbar goes back to
     * browse layout: back and edit shown, cancel and bottom bar hidden. The success toast at the
     * end follows every branch that did not return early.
     */
    private void startDelete() {
        switch (fileManageType) {
            case 3:
                // The counter doubles as the guard; with nothing selected only a hint toast is
                // shown.
                if (totalIndex == 0) {
                    ToastUtils.showShort(R.string.delete_tips);
                    return;
                }
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        String path = mAudioAdapter.getData().get(i).getPath();
                        mContext.getContentResolver().delete(UriUtils.file2Uri(new File(path)), null, null);
                        // removeAt shifts later rows down, so i-- keeps the loop on the row that
                        // moved into this index.
                        mAudioAdapter.removeAt(i--);
                    }
                }
                totalIndex = 0;
                if (mAudioAdapter.getData().size() == 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivFileManageBack.setVisibility(View.VISIBLE);
                    mDataBinding.ivFileManageEdit.setVisibility(View.VISIBLE);
                    mDataBinding.layoutBottom.setVisibility(View.GONE);
                    mDataBinding.tvFileManageCancel.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 2:
                // Photos and videos guard on SelectManager's list, not on totalIndex, because
                // totalIndex holds the child total for these types.
                if (mInstance.selectedItems.size() == 0) {
                    ToastUtils.showShort(R.string.delete_tips);
                    return;
                }
                for (int i = 0; i < mPhoneAlbumAdapter.getData().size(); i++) {
                    for (int j = 0; j < mPhoneAlbumAdapter.getData().get(i).getClassBeanList().size(); j++) {
                        if (mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j).isSelected()) {
                            String path = mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j).getPath();
                            mContext.getContentResolver().delete(UriUtils.file2Uri(new File(path)), null, null);
                            // The child leaves SelectManager before it leaves its group list, so
                            // both stay in step; j-- then revisits the shifted slot.
                            mInstance.remove(mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j), true);
                            mPhoneAlbumAdapter.getData().get(i).getClassBeanList().remove(j--);
                        }
                    }
                    // A group is removed once none of its children are left.
                    if (mPhoneAlbumAdapter.getData().get(i).getClassBeanList().isEmpty()) {
                        mPhoneAlbumAdapter.getData().remove(i--);
                    }
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                // Recounts the children that remain so select-all comparisons use the new total.
                getTotalCount();
                if (mPhoneAlbumAdapter.getData().size() == 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivFileManageBack.setVisibility(View.VISIBLE);
                    mDataBinding.ivFileManageEdit.setVisibility(View.VISIBLE);
                    mDataBinding.layoutBottom.setVisibility(View.GONE);
                    mDataBinding.tvFileManageCancel.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (totalIndex == 0) {
                    ToastUtils.showShort(R.string.delete_tips);
                    return;
                }
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        String path = mDocumentsAdapter.getData().get(i).getPath();
                        mContext.getContentResolver().delete(UriUtils.file2Uri(new File(path)), null, null);
                        mDocumentsAdapter.removeAt(i--);
                    }
                }
                totalIndex = 0;
                if (mDocumentsAdapter.getData().size() == 0) {
                    mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivFileManageBack.setVisibility(View.VISIBLE);
                    mDataBinding.ivFileManageEdit.setVisibility(View.VISIBLE);
                    mDataBinding.layoutBottom.setVisibility(View.GONE);
                    mDataBinding.tvFileManageCancel.setVisibility(View.GONE);
                }
                break;
        }
        ToastUtils.showShort(R.string.delete_success);
    }

    /**
     * Sharing needs exactly one selected item. For example, with two selected, only a hint toast
     * is shown. Photos and videos read the single item from SelectManager; audio and documents
     * rely on the counter being 1 and then share the one selected row.
     */
    private void startShare() {
        switch (fileManageType) {
            case 1:
            case 2:
                List<PhoneAlbumBean.ClassBean> share = mInstance.selectedItems;
                if (share.size() != 1) {
                    ToastUtils.showShort(R.string.share_tips);
                    return;
                }
                if (fileManageType == 1) {
                    IntentUtil.shareImage(mContext, "", share.get(0).getPath());
                } else {
                    IntentUtil.shareVideo(mContext, share.get(0).getPath());
                }
                getTotalCount();
                break;
            case 3:
                if (totalIndex != 1) {
                    ToastUtils.showShort(R.string.share_tips);
                    return;
                }
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareAudio(mContext, mAudioAdapter.getData().get(i).getPath());
                    }
                }
                break;
            case 5:
                if (totalIndex != 1) {
                    ToastUtils.showShort(R.string.share_tips);
                    return;
                }
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareFile(mContext, mDocumentsAdapter.getData().get(i).getPath());
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh popup for one item each time it is called. Zip is shown only for type 6,
     * export only for type 4, and delete for every type except 4. type, path, adapter and position
     * are captured by the click handlers as they were when the popup was built.
     */
    private void initPopMenu(int type, String path, BaseQuickAdapter adapter, int position) {
        // 使用dialog_more布局创建弹窗
        mCirclePop = new EasyPopup();
        mCirclePop.mContext = this;
        mCirclePop.mLayoutId = R.layout.dialog_more;
        mCirclePop.mFocusAndOutsideEnable = true;
        mCirclePop.apply();
        TextView tvShare = mCirclePop.findViewById(R.id.tvShare);
        TextView tvInfo = mCirclePop.findViewById(R.id.tvInfo);
        TextView tvZip = mCirclePop.findViewById(R.id.tvZip);
        TextView tvDel = mCirclePop.findViewById(R.id.tvDel);
        TextView tvExport = mCirclePop.findViewById(R.id.tvExport);
        tvZip.setVisibility(type == 6 ? View.VISIBLE : View.GONE);
        tvExport.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        tvDel.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        // Only types 3 to 6 have a share action; the popup is not opened for photos or videos.
        tvShare.setOnClickListener(v -> {
            mCirclePop.dismiss();
            switch (type) {
                case 3:
                    IntentUtil.shareAudio(mContext, path);
                    break;
                case 4:
                    // share installed app
                    AeUtil.shareInstalledApk(path);
                    break;
                case 5:
                case 6:
                    IntentUtil.shareFile(mContext, path);
                    break;
            }
        });
        // For apps, info opens the system settings page for that package; for files it opens
        // FileInformationDialog on the path.
        tvInfo.setOnClickListener(v -> {
            mCirclePop.dismiss();

            // 查看已安装APP详情
            if (type == 4) {
                lookAppDetail(path);
                return;
            }

            FileInformationDialog dialog = new FileInformationDialog(mContext);
            dialog.setCurrentFile(path);
            dialog.show();
        });
        // Deletes the file on disk and removes the row at the position captured when the popup
        // opened.
        tvDel.setOnClickListener(v -> {
            mCirclePop.dismiss();
            FileUtils.delete(path);
            adapter.removeAt(position);
            ToastUtils.showShort(getString(R.string.delete_success));
        });
        tvExport.setOnClickListener(v -> {
            mCirclePop.dismiss();
            handleExport(path);
        });
        // Extracts the archive into the appDecompression folder that getDecompressData lists. The
        // popup stays open with a progress dialog until the result arrives, and an IOException
        // turns into the failure toast.
        tvZip.setOnClickListener(v -> {
            showDialog(getString(R.string.decompress_loading));
            RxUtil.create(new RxUtil.Callback<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    dismissDialog();
                    mCirclePop.dismiss();
                    ToastUtils.showShort(success ? R.string.decompression_s : R.string.decompression_f);
                }

                @Override
                public void doBackground(ObservableEmitter<Boolean> emitter) {
                    boolean success = true;
                    try {
                        ZipUtils.unzipFile(path, PathUtils.getFilesPathExternalFirst() + "/appDecompression");
                    } catch (IOException e) {
                        success = false;
                        e.printStackTrace();
                    }
                    emitter.onNext(success);
                }
            });
        });
    }

    /**
     * The string from the app list is used as the package name for the system app-details screen.
     * If startActivity throws, the exception is printed and the screen stays as it was.
     */
    private void lookAppDetail(String path) {
        String packageName = path;
        Intent appDetailIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName);
        try {
            startActivity(appDetailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
