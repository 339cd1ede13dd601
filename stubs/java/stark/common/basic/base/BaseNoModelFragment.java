package stark.common.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the stark framework's fragment base, with the conventions of BaseNoModelActivity:
 * layout from onCreate(), binding DB, initView() then initData(), and the same click routing.
 */
public abstract class BaseNoModelFragment<DB> extends Fragment implements ClickRouter {
    protected DB mDataBinding;
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        View root = inflater.inflate(onCreate(), container, false);
        mDataBinding = BaseNoModelActivity.bind(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public abstract int onCreate();

    public int getPageType() {
        return 0;
    }

    public abstract void initView();

    public abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
