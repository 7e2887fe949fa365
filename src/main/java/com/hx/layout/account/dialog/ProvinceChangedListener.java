/*
 * Reacts to the province wheel (countryWheel) of CityPickerDialog turning: it refills the city
 * wheel for the new province, then rebuilds selectedNames and selectedIndices from the three
 * wheels.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.util.LogUtil;
import com.hx.layout.widget.selectzoneutils.AddressData;
import com.hx.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.hx.layout.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

class ProvinceChangedListener implements OnWheelChangedListener {
    final CityPickerDialog dialog;

    ProvinceChangedListener(CityPickerDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new province index. The city wheel is rebound before the reads below, so
        // the city index refers to the new province's list.
        dialog.bindCityWheel(dialog.cityWheel, dialog.cities, newValue);
        // The county index is read as the county wheel stands after bindCityWheel; for example,
        // items 3, 0 and 0 give selectedIndices "3-0-0".
        dialog.selectedNames = AddressData.PROVINCES[dialog.countryWheel.getCurrentItem()] + "-" + AddressData.CITIES[dialog.countryWheel.getCurrentItem()][dialog.cityWheel.getCurrentItem()] +
                "-" + AddressData.COUNTIES[dialog.countryWheel.getCurrentItem()][dialog.cityWheel.getCurrentItem()][dialog.countyWheel.getCurrentItem()];
        dialog.selectedIndices = dialog.countryWheel.getCurrentItem() + "-" + dialog.cityWheel.getCurrentItem() + "-" + dialog.countyWheel.getCurrentItem();
        LogUtil.log(dialog.countryWheel.getCurrentItem() + "-" + dialog.cityWheel.getCurrentItem() + "-" + dialog.countyWheel.getCurrentItem());
    }
}
