/*
 * Replacement for the lljjcoder city picker (com.lljjcoder, not served in a support-library form):
 * the result callback of CityPickerView, called on the main thread.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    /** The confirm button was pressed, with the selected province, city and district. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /** The picker was closed with the cancel button or by back / outside touch. */
    void onCancel();
}
