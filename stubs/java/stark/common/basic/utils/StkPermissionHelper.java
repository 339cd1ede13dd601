package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the stark framework's permission helper: request() calls onGranted at once when
 * every permission is held, else asks for them through PermissionActivity and calls onGranted
 * once they are granted.
 */
public class StkPermissionHelper {
    private final String[] mPermissions;
    private String mDesc;
    private ACallback mCallback;

    private StkPermissionHelper(String... permissions) {
        mPermissions = permissions;
    }

    public static StkPermissionHelper permission(String permission) {
        if ("stark.permission.ACCESS_IMAGE_VIDEO".equals(permission)) {
            return Build.VERSION.SDK_INT >= 33
                    ? new StkPermissionHelper(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                    : new StkPermissionHelper(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return new StkPermissionHelper(permission);
    }

    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(Build.VERSION.SDK_INT >= 30
                ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        Context context = Utils.getApp();
        if (isGranted(context)) {
            mCallback.onGranted();
            return;
        }
        PermissionActivity.sRequest = this;
        context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private boolean isGranted(Context context) {
        for (String permission : mPermissions) {
            boolean granted = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    /**
     * Shows the request's description, asks for its permissions (all-files access through its
     * settings screen) and hands a grant on to the request's callback.
     */
    public static class PermissionActivity extends Activity {
        static StkPermissionHelper sRequest;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (sRequest.mDesc != null) ToastUtils.showShort(sRequest.mDesc);
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(sRequest.mPermissions[0])) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 1);
            } else {
                requestPermissions(sRequest.mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            onAnswer();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            onAnswer();
        }

        private void onAnswer() {
            StkPermissionHelper request = sRequest;
            sRequest = null;
            finish();
            if (request != null && request.isGranted(this)) request.mCallback.onGranted();
        }
    }
}
