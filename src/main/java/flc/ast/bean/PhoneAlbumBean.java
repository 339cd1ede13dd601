/*
 * Holds a day label and that day's media beans. The list is kept by reference, so changes the
 * caller makes to it show here. Each ClassBean carries its own selected flag, and the day-level
 * flag is kept apart from those flags.
 */
package flc.ast.bean;

import android.net.Uri;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.List;

/**
 * One day of the device's photos or videos.
 */
public class PhoneAlbumBean {
    private final String day;
    private final List<ClassBean> classBeanList;
    private boolean selected;

    public PhoneAlbumBean(String day, List<ClassBean> classBeanList) {
        this.day = day;
        this.classBeanList = classBeanList;
    }

    public String getDay() {
        return day;
    }

    public List<ClassBean> getClassBeanList() {
        return classBeanList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One photo or video, as the picker reads it, with a selected flag.
     */
    public static class ClassBean extends SelectMediaEntity {
        private boolean selected;

        /**
         * Takes name before path, while the superclass call receives path first.
         */
        public ClassBean(String name, String path, Uri uri, long duration, long size, long dateAdded) {
            super(path, name, uri, duration, size, dateAdded);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
