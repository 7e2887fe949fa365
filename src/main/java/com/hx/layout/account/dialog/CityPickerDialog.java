/*
 * Shows a bottom-anchored dialog with three linked wheels (province, city, county) fed from the
 * static AddressData tables. onCreate inflates the layout, then initView finds the buttons and
 * wheels and gives the province wheel its adapter. initListener then attaches the change
 * listeners, applies the starting indices parsed from a dash-separated string and wires the
 * buttons. The listener classes receive this dialog and can reach its package-private wheels,
 * tables and bind helpers, so those members are shared state. dismiss plays an exit animation
 * instead of closing at once, and the base-class dismissal stays reachable through dismissSuper.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.SelectAddressCallBack;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.widget.selectzoneutils.AddressData;
import com.hx.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.hx.layout.widget.selectzoneutils.CountryAdapter;
import com.hx.layout.widget.selectzoneutils.WheelView;
import com.rennotia.fixpatch.AntilazyLoad;

public class CityPickerDialog extends BaseNothingDialog {
    /**
     * Index string such as "3-2-1". An empty or null value falls back to "1-1-1" in initListener.
     */
    private String initialSelection;
    SelectAddressCallBack mSelectAddressCallBack;
    /**
     * The inflated root. dismiss and show both animate it, so both need onCreate to have run
     * first.
     */
    private View contentView;

    public CityPickerDialog(Context context, String initialSelection,
            SelectAddressCallBack mSelectAddressCallBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mSelectAddressCallBack = mSelectAddressCallBack;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.initialSelection = initialSelection;
    }

    /**
     * Province wheel.
     */
     WheelView countryWheel;
    private Button confirmButton;
    private Button cancelButton;

    String selectedNames;

    /**
     * City wheel.
     */
    WheelView cityWheel;

    String confirmedIndices;

    /**
     * County wheel.
     */
    WheelView countyWheel;
    String selectedIndices;
    /**
     * Keeps all available cities.
     */
    String[][] cities;

    /**
     * Keeps all available counties.
     */
    String[][][] counties;

    /**
     * Shows the city list of the province at index on the given wheel: cities[index] becomes an
     * adapter with text size 18, and the wheel goes back to its first entry. An index outside the
     * cities table throws ArrayIndexOutOfBoundsException.
     */
    final void bindCityWheel(WheelView wheel, String[][] cities, int index) {
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(getContext(), cities[index]);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
    }

    /**
     * Same as bindCityWheel one level deeper: counties[provinceIndex][cityIndex] is the list
     * shown, and the wheel is reset to item 0 so it starts at the top of the new list.
     */
    final void bindCountyWheel(WheelView wheel, String[][][] counties, int provinceIndex,
            int cityIndex) {
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(getContext(), counties[provinceIndex][cityIndex]);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
    }

    /**
     * Calls the base dismiss directly, skipping the animated override below.
     * DismissAnimationListener is handed this dialog.
     */
    final void dismissSuper(){
        super.dismiss();
    }

    private void initListener() {
        countryWheel.addChangingListener(new ProvinceChangedListener(this));
        cityWheel.addChangingListener(new CityChangedListener(this));
        countyWheel.addChangingListener(new CountyChangedListener(this));
        // A missing start value becomes "1-1-1", so in that case the split below always yields
        // three parts.
        initialSelection = TextUtils.isEmpty(initialSelection) ? "1-1-1" : initialSelection;
        // The parts are indices, not names. A non-numeric part throws NumberFormatException, and a
        // string with too few parts throws ArrayIndexOutOfBoundsException in any branch that reads
        // the missing part.
        String[] location = initialSelection.split("-");
        // A province index of 0 puts all three wheels on item 1. For example, "0-4-7" gives 1, 1,
        // 1 and the other parts are never read.
        if (Integer.parseInt(location[0]) == 0) {
            countryWheel.setCurrentItem(1);
            cityWheel.setCurrentItem(1);
            countyWheel.setCurrentItem(1);

        } else if (Integer.parseInt(location[1]) == 0) {
            // Reached when the city part is 0: "5-0-2" selects province item 5, city item 1 and
            // county item 2.
            countryWheel.setCurrentItem(Integer.parseInt(location[0]));
            cityWheel.setCurrentItem(1);
            countyWheel.setCurrentItem(Integer.parseInt(location[2]));
        } else {
            // All three parts are used as given: "5-3-2" selects items 5, 3 and 2.
            countryWheel.setCurrentItem(Integer.parseInt(location[0]));
            cityWheel.setCurrentItem(Integer.parseInt(location[1]));
            countyWheel.setCurrentItem(Integer.parseInt(location[2]));
        }
        // The buttons are wired last, after the wheels hold their starting positions.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    private void initView() {
        // Views are looked up by resource name inside the inflated contentView through
        // ResourceHelper.
        confirmButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_confirm");
        cancelButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_cancel");

        // country wheel
        countryWheel = (WheelView) ResourceHelper.getInstance(mContext).findView(contentView, "wheelcity_country");
        // The province wheel shows three rows; the city and county wheels show five.
        countryWheel.setVisibleItems(3);
        // Only the province wheel gets an adapter here. bindCityWheel and bindCountyWheel are the
        // methods in this class that set one on the other two wheels.
        countryWheel.setViewAdapter(new CountryAdapter(getContext()));
        
        // The tables are shared static arrays read by index: cities[p] lists the cities of
        // province p, and counties[p][c] lists the counties of city c within it.
        cities = AddressData.CITIES;
        counties = AddressData.COUNTIES;
        // city wheel
        cityWheel = (WheelView) ResourceHelper.getInstance(mContext).findView(contentView, "wheelcity_city");
        cityWheel.setVisibleItems(5);
        // county wheel
        countyWheel = (WheelView) ResourceHelper.getInstance(mContext).findView(contentView, "wheelcity_ccity");
        countyWheel.setVisibleItems(5);
    }

    @Override
    public void dismiss() {
        // Replaces immediate dismissal. The exit animation runs on contentView, and
        // DismissAnimationListener is handed this dialog.
        Animation mAnimation =
                ResourceHelper.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_out");
        mAnimation.setAnimationListener(new DismissAnimationListener(this));
        contentView.startAnimation(mAnimation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_wheelcity_cities");
        // set content
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        initListener();
    }

    @Override
    public void show() {
        // super.show() runs first, so the window is showing before its attributes are edited.
        super.show();
        // The entry animation is attached to the content view rather than started directly.
        contentView.setAnimation(ResourceHelper.getInstance(mContext).loadAnimation(mContext, "yl_anim_photo_dialog_in"));
        // set a large value put it in bottom
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.y = display.getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes, which are the same object the window holds, to the
        // already-shown window.
        onWindowAttributesChanged(lp);
        // Set after showing, so a tap outside the panel cancels the dialog.
        this.setCanceledOnTouchOutside(true);
    }

}
