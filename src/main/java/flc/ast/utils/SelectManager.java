/*
 * Keeps one process-wide selection shared by the file manager screens. add, remove, select and
 * deselect change selectedItems, and each change tells every registered listener the new count,
 * unless notify is false. select adds a batch with notifications off and then notifies once, so
 * selecting a day of five items gives a single callback.
 */
package flc.ast.utils;

import flc.ast.bean.PhoneAlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos or videos selected in the file manager, each once; listeners hear the count after
 * each change.
 */
public class SelectManager {
    private static final SelectManager INSTANCE = new SelectManager();
    public final List<PhoneAlbumBean.ClassBean> selectedItems = new ArrayList<>();
    private final List<OnDataChangeListener> mListeners = new ArrayList<>();

    public static SelectManager getInstance() {
        return INSTANCE;
    }

    public void add(PhoneAlbumBean.ClassBean bean, boolean notify) {
        // The contains check, which uses equals, keeps a bean from being listed twice.
        if (!selectedItems.contains(bean)) selectedItems.add(bean);
        if (notify) notifyChanged();
    }

    public void remove(PhoneAlbumBean.ClassBean bean, boolean notify) {
        selectedItems.remove(bean);
        if (notify) notifyChanged();
    }

    public void select(List<PhoneAlbumBean.ClassBean> beans) {
        for (PhoneAlbumBean.ClassBean bean : beans) add(bean, false);
        notifyChanged();
    }

    public void deselect(List<PhoneAlbumBean.ClassBean> beans) {
        selectedItems.removeAll(beans);
        notifyChanged();
    }

    /**
     * The singleton holds each listener until removeListener is called for it.
     */
    public void addListener(OnDataChangeListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(OnDataChangeListener listener) {
        mListeners.remove(listener);
    }

    private void notifyChanged() {
        for (OnDataChangeListener listener : mListeners) listener.onDataChanged(selectedItems.size());
    }

    public interface OnDataChangeListener {
        void onDataChanged(int selectedCount);
    }
}
