/*
 * Shows three NumberPicker wheels in a ConfirmPicker dialog: provinces, the cities of the chosen
 * province, and that city's counties. makeCenterView fills them from the indices set by
 * setSelectedItem, and a change on one wheel refills the wheels after it at index 0. onSubmit
 * reads the wheels back and reports province, city and county, with null for an empty city list
 * and a null county when counties are hidden or empty; with no provinces it reports nothing.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;

/**
 * Stand-in for android-pickers' AddressPicker: province, city and county wheels, each listing
 * what lies in the one chosen before it. Confirming reports the three (county null when hidden,
 * or when the city has none).
 */
public class AddressPicker extends ConfirmPicker {

    private final List<Province> provinces = new ArrayList<>();
    private OnAddressPickListener onAddressPickListener;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private NumberPicker provinceView;
    private NumberPicker cityView;
    private NumberPicker countyView;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces.addAll(provinces);
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    /**
     * Selects the places with these names; a name not found selects the first.
     */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(provinceIndex), city);
        countyIndex = indexOf(counties(provinceIndex, cityIndex), county);
    }

    @Override
    protected View makeCenterView() {
        provinceView = new NumberPicker(activity);
        cityView = new NumberPicker(activity);
        countyView = new NumberPicker(activity);
        setItems(provinceView, provinces, provinceIndex);
        setItems(cityView, cities(provinceIndex), cityIndex);
        setItems(countyView, counties(provinceIndex, cityIndex), countyIndex);
        provinceView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(cityView, cities(newVal), 0);
                setItems(countyView, counties(newVal, 0), 0);
            }
        });
        cityView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(countyView, counties(provinceView.getValue(), newVal), 0);
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provinceView, params);
        layout.addView(cityView, params);
        if (!hideCounty) {
            layout.addView(countyView, params);
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (provinces.isEmpty()) {
            return;
        }
        provinceIndex = provinceView.getValue();
        cityIndex = cityView.getValue();
        countyIndex = countyView.getValue();
        List<City> cities = cities(provinceIndex);
        List<County> counties = counties(provinceIndex, cityIndex);
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(provinces.get(provinceIndex),
                    cities.isEmpty() ? null : cities.get(cityIndex),
                    hideCounty || counties.isEmpty() ? null : counties.get(countyIndex));
        }
    }

    private List<City> cities(int province) {
        if (province >= provinces.size() || provinces.get(province).getCities() == null) {
            return Collections.emptyList();
        }
        return provinces.get(province).getCities();
    }

    private List<County> counties(int province, int city) {
        List<City> cities = cities(province);
        if (city >= cities.size() || cities.get(city).getCounties() == null) {
            return Collections.emptyList();
        }
        return cities.get(city).getCounties();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (name != null && name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return 0;
    }
}
