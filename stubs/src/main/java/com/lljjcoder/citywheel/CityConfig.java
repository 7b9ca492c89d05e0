/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * what CityPickerView shows, built with CityConfig.Builder as AddAddressActivity calls it: the
 * title, the button texts, the province/city/district selected on opening and the row layout with
 * its TextView. The picker always shows the three levels; colours, text sizes, background, row
 * count and the cyclic flags are accepted and not acted on.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    /** Read by CityPickerView. */
    public String title;
    public String confirmText;
    public String cancelText;
    public String province;
    public String city;
    public String district;
    public int itemLayout;
    public int itemTextViewId;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int sizeSp) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int sizeSp) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int sizeSp) {
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String name) {
            config.province = name;
            return this;
        }

        public Builder city(String name) {
            config.city = name;
            return this;
        }

        public Builder district(String name) {
            config.district = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(Integer layoutRes) {
            config.itemLayout = layoutRes;
            return this;
        }

        public Builder setCustomItemTextViewId(Integer textViewId) {
            config.itemTextViewId = textViewId;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
