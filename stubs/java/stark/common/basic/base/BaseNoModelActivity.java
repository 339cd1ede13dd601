package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the stark framework's activity base. It shows the layout that onCreate() names,
 * binds it to DB (a binding class whose constructor takes the root view), then calls initView()
 * and initData(). Clicks are routed by ClickRouter.
 */
public abstract class BaseNoModelActivity<DB> extends FragmentActivity implements ClickRouter {
    protected DB mDataBinding;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = getLayoutInflater().inflate(onCreate(), null);
        setContentView(root);
        mDataBinding = bind(getClass(), root);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    static <DB> DB bind(Class<?> cls, View root) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)
                || !(((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            return (DB) bindingClass.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
