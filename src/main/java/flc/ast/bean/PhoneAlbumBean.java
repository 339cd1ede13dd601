package flc.ast.bean;

import android.net.Uri;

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
     * One photo or video.
     */
    public static class ClassBean {
        private final String name;
        private final String path;
        private final Uri uri;
        private final long duration;
        private final long size;
        private final long dateAdded;
        private boolean selected;

        public ClassBean(String name, String path, Uri uri, long duration, long size, long dateAdded) {
            this.name = name;
            this.path = path;
            this.uri = uri;
            this.duration = duration;
            this.size = size;
            this.dateAdded = dateAdded;
        }

        public String getPath() {
            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
