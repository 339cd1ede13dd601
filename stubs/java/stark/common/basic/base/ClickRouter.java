package stark.common.basic.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Stand-in for the stark framework's click routing of its bases: clicks go to onClickCallback,
 * adapter item and item-child clicks to onItemClickCallback.
 */
public interface ClickRouter extends View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    @Override
    default void onClick(View v) {
        onClickCallback(v);
    }

    default void onClickCallback(@NonNull View view) {
    }

    @Override
    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    default void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    default void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
