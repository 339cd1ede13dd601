/*
 * Runs a pick-then-edit flow for the tool in the static sPicEdit, which the caller sets before
 * starting. initData lists the device's images in a background task. A tap decodes the chosen
 * file, makes a mutable ARGB copy, passes it through apply and shows the result in ivEdit in place
 * of the grid. Crop, rotate, filter and tone finish inside apply; doodle and sticker keep the copy
 * unchanged and draw into it from onEditTouch. Save writes mBitmap as a PNG and closes, so a
 * picture must be chosen first; tvSave only appears after a pick.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaQuery;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;
import flc.ast.PicEditType;
import flc.ast.adapter.PicEditRecordAdapter;
import flc.ast.databinding.ActivitySelectPicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Picks one of the device's photos and applies the tool sPicEdit to it: crop to the centred
 * square, rotate by 90 degrees, a grey filter, a warmer tone; doodle draws along a drag and
 * sticker pastes a sticker where tapped. Save writes the result into work/img and closes.
 */
public class SelectPicActivity extends BaseAc<ActivitySelectPicBinding> {
    public static PicEditType sPicEdit;

    private PicEditRecordAdapter mPicAdapter;
    private Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Position of the previous touch event in bitmap coordinates; doodle draws a segment from it
     * to the current point.
     */
    private float[] mLastPoint;

    @Override
    public int onCreate() {
        return R.layout.activity_select_pic;
    }

    @Override
    public void initView() {
        mDataBinding.tvBack.setOnClickListener(v -> finish());
        mDataBinding.tvSave.setOnClickListener(v -> save());
        mDataBinding.rvPics.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPicAdapter = new PicEditRecordAdapter();
        mPicAdapter.setOnItemClickListener(this);
        mDataBinding.rvPics.setAdapter(mPicAdapter);
        mDataBinding.ivEdit.setOnTouchListener(this::onEditTouch);
        // The same stroke width and red colour serve both doodle lines and the sticker circle.
        mPaint.setStrokeWidth(8);
        mPaint.setColor(Color.RED);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<File>>() {
            @Override
            public void doBackground(ObservableEmitter<List<File>> emitter) {
                List<File> files = new ArrayList<>();
                // Each entry from the picker's media query becomes a File built from its path,
                // which is the item type PicEditRecordAdapter shows.
                for (SelectMediaEntity entity : MediaQuery.load(mContext, 1)) {
                    files.add(new File(entity.getPath()));
                }
                emitter.onNext(files);
            }

            @Override
            public void accept(List<File> files) {
                mPicAdapter.setList(files);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Bitmap picked = BitmapFactory.decodeFile(mPicAdapter.getItem(position).getPath());
        // A file that BitmapFactory cannot decode returns null, and the tap is ignored, leaving
        // the grid on screen.
        if (picked == null) return;
        // The copy is mutable, which Canvas needs when doodle and sticker draw straight into
        // mBitmap.
        mBitmap = apply(picked.copy(Bitmap.Config.ARGB_8888, true));
        mDataBinding.ivEdit.setImageBitmap(mBitmap);
        mDataBinding.ivEdit.setVisibility(View.VISIBLE);
        mDataBinding.rvPics.setVisibility(View.GONE);
        mDataBinding.tvSave.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new bitmap for crop, rotate, filter and tone, and src itself for doodle and
     * sticker.
     */
    private Bitmap apply(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        ColorMatrix colorMatrix = new ColorMatrix();
        switch (sPicEdit) {
            case CAI_JIAN:
                // Crop example: a 40 by 20 picture gives side 20 and offsets (10, 0), which keeps
                // the middle 20 by 20 square.
                int side = Math.min(width, height);
                return Bitmap.createBitmap(src, (width - side) / 2, (height - side) / 2, side, side);
            case XUAN_ZHUAN:
                Matrix matrix = new Matrix();
                // A 90 degree turn swaps the sides, so 40 by 20 becomes 20 by 40; the true flag
                // filters the pixels while transforming.
                matrix.postRotate(90);
                return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
            case LV_JING:
                // Saturation 0 maps every pixel to its grey level.
                colorMatrix.setSaturation(0);
                break;
            case SE_DIAO:
                // Scales red by 1.2 and blue by 0.8: a pixel (100, 100, 100) becomes (120, 100,
                // 80), and a red of 250 clamps at 255.
                colorMatrix.setScale(1.2f, 1f, 0.8f, 1f);
                break;
            default:
                return src;
        }
        // Filter and tone share this path: the matrix set above is drawn through a paint onto a
        // fresh bitmap of the same size.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onEditTouch(View v, MotionEvent event) {
        // Returning false before a pick, or for any other tool, leaves the touches to the view
        // itself.
        if (mBitmap == null || (sPicEdit != PicEditType.TU_YA && sPicEdit != PicEditType.TIE_TU)) return false;
        float[] point = {event.getX(), event.getY()};
        // The inverse of the ImageView's image matrix turns view coordinates into bitmap pixels.
        // If the image is shown at twice its size with no offset, a touch at (100, 60) lands on
        // (50, 30).
        Matrix inverse = new Matrix();
        mDataBinding.ivEdit.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        Canvas canvas = new Canvas(mBitmap);
        if (sPicEdit == PicEditType.TIE_TU) {
            // The sticker is a filled circle placed where the finger lifts, with a radius of an
            // eighth of the shorter side: 2.5 pixels on a 40 by 20 picture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                canvas.drawCircle(point[0], point[1], Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 8f, mPaint);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mLastPoint != null) {
            // Doodle draws only on moves, starting from the previous event's point. The down event
            // just records the start, because mLastPoint is updated for every event below.
            canvas.drawLine(mLastPoint[0], mLastPoint[1], point[0], point[1], mPaint);
        }
        mLastPoint = point;
        // The bitmap changed in place, so the view must be told to redraw it.
        mDataBinding.ivEdit.invalidate();
        // Consuming the down event is what makes the view deliver the moves and the final up that
        // follow.
        return true;
    }

    private void save() {
        // Files go to work/img under the external files directory, or the internal one when there
        // is no external one; mkdirs creates the folder on the first save.
        File dir = new File(PathUtils.getFilesPathExternalFirst() + "/work/img");
        dir.mkdirs();
        // The name is the current milliseconds, so the saved files sort by time.
        try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The screen closes even when writing failed; the error is only printed.
        finish();
    }
}
