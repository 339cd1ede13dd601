/*
 * Runs the screen for measuring height through the shared Altimeter singleton. initData starts
 * sensor listening, installs a Listener that swaps the step image and opens the result screen, and
 * registers this activity for height changes. onDestroy undoes all three, so each registration
 * stays paired with its removal. The type button flips the singleton's AltimeterType, and
 * updateAltimeterType mirrors it onto two views. The height label shows the human height after a
 * string-resource prefix and is refreshed through onHeightChanged.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.stark.camera.kit.databinding.ActivityCkAltimeterDefBinding;
import com.stark.camera.kit.height.Altimeter;
import com.stark.camera.kit.height.AltimeterHelpDialog;
import com.stark.camera.kit.height.AltimeterInputHeightDialog;
import com.stark.camera.kit.height.AltimeterRet;
import com.stark.camera.kit.height.AltimeterRetActivity;
import com.stark.camera.kit.height.AltimeterStep;
import com.stark.camera.kit.height.AltimeterType;

import cszy.skxhs.sljdccs.R;

import flc.ast.BaseAc;

public class AltimeterDefActivity extends BaseAc<ActivityCkAltimeterDefBinding> implements Altimeter.OnHeightChangeListener {

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onHelpClick(View v) {
        showHelpDialog();
    }

    /**
     * Only IN_GROUND is tested, so any other current type becomes IN_GROUND. The selection views
     * are refreshed afterwards so they match the new singleton state.
     */
    private void onTypeClick(View v) {
        if (Altimeter.getInstance().getAltimeterType() == AltimeterType.IN_GROUND) {
            Altimeter.getInstance().setAltimeterType(AltimeterType.NOT_IN_GROUND);
        } else {
            Altimeter.getInstance().setAltimeterType(AltimeterType.IN_GROUND);
        }
        updateAltimeterType();
    }

    /**
     * Static because it only touches the singleton. Step and result callbacks for the measurement
     * land in the Listener installed in initData.
     */
    private static void onMeasureClick(View v) {
        Altimeter.getInstance().executeMeasure();
    }

    private void onInputHeightClick(View v) {
        showInputHeightDialog();
    }

    private void showHelpDialog() {
        AltimeterHelpDialog altimeterHelpDialog = new AltimeterHelpDialog(this);
        altimeterHelpDialog.show();
    }

    private void showInputHeightDialog() {
        AltimeterInputHeightDialog dialog = new AltimeterInputHeightDialog(this);
        dialog.show();
    }

    /**
     * Exactly one of the two views is selected at a time, and any type other than IN_GROUND
     * selects ckNotInGround.
     */
    private void updateAltimeterType() {
        if (Altimeter.getInstance().getAltimeterType() == AltimeterType.IN_GROUND) {
            mDataBinding.ckInGround.setSelected(true);
            mDataBinding.ckNotInGround.setSelected(false);
        } else {
            mDataBinding.ckInGround.setSelected(false);
            mDataBinding.ckNotInGround.setSelected(true);
        }
    }

    @Override
    public void initData() {
        // Listening starts here and is stopped in onDestroy; the singleton is shared, so the start
        // and the stop must stay paired.
        Altimeter.getInstance().startListenSensor();
        Altimeter.getInstance().setListener(new Altimeter.Listener() {
            // Maps each step to its drawable; a step other than GROUND, BOTTOM or TOP leaves the
            // current image in place.
            @Override
            public void onStepChanged(@NonNull AltimeterStep step) {
                //解析到Step
                if (step == AltimeterStep.GROUND) {
                    //地面
                    mDataBinding.ckStep.setImageResource(R.drawable.ic_ck_bx_ground);
                } else if (step == AltimeterStep.BOTTOM) {
                    //底部
                    mDataBinding.ckStep.setImageResource(R.drawable.ic_ck_bx_dibu);
                } else if (step == AltimeterStep.TOP) {
                    //顶部
                    mDataBinding.ckStep.setImageResource(R.drawable.ic_ck_bx_dingbu);
                }
            }

            // Hands the result to the result screen, with this activity as the context.
            @Override
            public void onResult(@NonNull AltimeterRet ret) {
                //测量结果
                AltimeterRetActivity.showRet(AltimeterDefActivity.this, ret);
            }
        });
        // Registers for onHeightChanged; the matching removal happens in onDestroy.
        Altimeter.getInstance().addHeightChangeListener(this);
    }

    @Override
    public void initView() {
        mDataBinding.ckPreview.setLifecycleOwner(this);
        mDataBinding.ckBack.setOnClickListener(v -> onBackClick(v));
        // 帮助
        mDataBinding.ckHelp.setOnClickListener(v -> onHelpClick(v));
        // 切换高度类型
        mDataBinding.ckType.setOnClickListener(v -> onTypeClick(v));
        // Sets the initial selection from the singleton's current type, so a type chosen earlier
        // is shown correctly.
        updateAltimeterType();
        mDataBinding.ckMeasure.setOnClickListener(v -> onMeasureClick(v));
        // The previous-step button calls the singleton directly, without a helper method.
        mDataBinding.ckPre.setOnClickListener(v -> Altimeter.getInstance().executePre());

        // Math.round turns the stored height into a whole number: for example, 170.4 shows as the
        // prefix followed by "170".
        mDataBinding.ckHeight.setText(getText(R.string.ck_human_height) +
            String.valueOf(Math.round(Altimeter.getInstance().getHumanHeight())));
        // 输入高度
        mDataBinding.ckInputHeight.setOnClickListener(v -> onInputHeightClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the sensor and drop this screen's listeners so the singleton stops calling into a
        // destroyed activity.
        Altimeter.getInstance().stopListenSensor();
        Altimeter.getInstance().delHeightChangeListener(this);
        Altimeter.getInstance().setListener(null);
    }

    @Override
    public void onHeightChanged(int newHeight) {
        // The value already arrives as an int, so the text uses the same prefix as initView with
        // no rounding.
        mDataBinding.ckHeight.setText(getText(R.string.ck_human_height) + String.valueOf(newHeight));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_ck_altimeter_def;
    }
}
