package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cszy.skxhs.sljdccs.R;

/**
 * Binding of layout activity_select_pic, written by hand: each field is the view of its id.
 */
public class ActivitySelectPicBinding {
    public final View tvBack;
    public final View tvSave;
    public final RecyclerView rvPics;
    public final ImageView ivEdit;

    public ActivitySelectPicBinding(View root) {
        tvBack = root.findViewById(R.id.tvBack);
        tvSave = root.findViewById(R.id.tvSave);
        rvPics = root.findViewById(R.id.rvPics);
        ivEdit = root.findViewById(R.id.ivEdit);
    }
}
