/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * the look and default selection of CityPickerView, built with CityConfig.Builder. Colours are
 * "#RRGGBB" strings, text sizes are in sp. The cyclic flags are accepted but have no effect:
 * the replacement's columns are lists, which do not wrap around.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    /** How many levels the picker shows. */
    public enum WheelType {
        /** Province only. */
        PRO,
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    private final String title;
    private final int titleTextSize;
    private final String titleTextColor;
    private final String titleBackgroundColor;
    private final String confirmTextColor;
    private final String confirmText;
    private final int confirmTextSize;
    private final String cancelTextColor;
    private final String cancelText;
    private final int cancelTextSize;
    private final WheelType wheelType;
    private final boolean showBackground;
    private final int visibleItems;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrictName;
    private final Integer customItemLayout;
    private final Integer customItemTextViewId;

    private CityConfig(Builder b) {
        title = b.title;
        titleTextSize = b.titleTextSize;
        titleTextColor = b.titleTextColor;
        titleBackgroundColor = b.titleBackgroundColor;
        confirmTextColor = b.confirmTextColor;
        confirmText = b.confirmText;
        confirmTextSize = b.confirmTextSize;
        cancelTextColor = b.cancelTextColor;
        cancelText = b.cancelText;
        cancelTextSize = b.cancelTextSize;
        wheelType = b.wheelType;
        showBackground = b.showBackground;
        visibleItems = b.visibleItems;
        defaultProvinceName = b.province;
        defaultCityName = b.city;
        defaultDistrictName = b.district;
        customItemLayout = b.customItemLayout;
        customItemTextViewId = b.customItemTextViewId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrictName() {
        return defaultDistrictName;
    }

    /** Layout resource of one list row, or null for the built-in row. */
    public Integer getCustomItemLayout() {
        return customItemLayout;
    }

    /** Id of the TextView inside getCustomItemLayout() that shows the name, or null. */
    public Integer getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {
        private String title = "";
        private int titleTextSize = 18;
        private String titleTextColor = "#000000";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String confirmText = "OK";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private String cancelText = "Cancel";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;
        private int visibleItems = 5;
        private String province;
        private String city;
        private String district;
        private Integer customItemLayout;
        private Integer customItemTextViewId;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int sizeSp) {
            this.titleTextSize = sizeSp;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** Confirm button text colour (the library's own spelling). */
        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int sizeSp) {
            this.confirmTextSize = sizeSp;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int sizeSp) {
            this.cancelTextSize = sizeSp;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /** Whether the screen behind the picker is dimmed. */
        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        /** Rows visible in each column. */
        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        /** Name of the province selected when the picker opens. */
        public Builder province(String name) {
            this.province = name;
            return this;
        }

        /** Name of the city selected when the picker opens. */
        public Builder city(String name) {
            this.city = name;
            return this;
        }

        /** Name of the district selected when the picker opens. */
        public Builder district(String name) {
            this.district = name;
            return this;
        }

        /** Accepted for compatibility; list columns do not wrap around. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        /** Accepted for compatibility; list columns do not wrap around. */
        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        /** Accepted for compatibility; list columns do not wrap around. */
        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(Integer layoutRes) {
            this.customItemLayout = layoutRes;
            return this;
        }

        public Builder setCustomItemTextViewId(Integer textViewId) {
            this.customItemTextViewId = textViewId;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
