/*
 * Replacement for the lzy ImagePicker library (com.lzy.imagepicker, not served in a support-library
 * form): only the crop-frame shape the app passes to ImagePicker.setStyle. The replacement picker
 * does not crop, so no crop view is provided.
 */
package com.lzy.imagepicker.view;

public final class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
