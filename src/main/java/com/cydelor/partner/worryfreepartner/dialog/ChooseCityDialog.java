package com.cydelor.partner.worryfreepartner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydelor.partner.worryfreepartner.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with province, city and area wheels. The regions come from the assets file
 * city.json (each region has an id, a name and its children). 确定 reports the chosen names and
 * ids to the OnAddressListener and closes the popup; with the area wheel hidden, the area name and
 * id are reported as empty strings.
 */
public class ChooseCityDialog extends PopupWindow implements View.OnClickListener {

    Context context;
    NumberPicker mProvinceNp;
    NumberPicker mCityNp;
    NumberPicker mAreaNp;
    List<Region> provinces = new ArrayList<>();
    boolean isHideArea = false;
    OnAddressListener onAddressListener;

    public ChooseCityDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_choose_city, null);
        mProvinceNp = (NumberPicker) view.findViewById(R.id.m_province_np);
        mCityNp = (NumberPicker) view.findViewById(R.id.m_city_np);
        mAreaNp = (NumberPicker) view.findViewById(R.id.m_area_np);
        view.findViewById(R.id.m_city_cancel_tv).setOnClickListener(this);
        view.findViewById(R.id.m_city_sure_tv).setOnClickListener(this);
        // Turning a wheel refills the wheels to its right with the children of the new choice.
        mProvinceNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        mCityNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    /**
     * true hides the area wheel, so only a province and a city are chosen.
     */
    public void setIsHideArea(boolean isHideArea) {
        this.isHideArea = isHideArea;
        mAreaNp.setVisibility(isHideArea ? View.GONE : View.VISIBLE);
    }

    /**
     * true reads the regions into the wheels, starting again from the first province.
     */
    public void setIssetdata(boolean isSetData) {
        if (isSetData) {
            provinces = readRegions();
            fill(mProvinceNp, provinces);
            fillCities();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_city_sure_tv) {
            Region province = provinces.get(mProvinceNp.getValue());
            Region city = province.children.get(mCityNp.getValue());
            Region area = isHideArea || city.children.isEmpty() ? null : city.children.get(mAreaNp.getValue());
            onAddressListener.onClick(province.name, province.id, city.name, city.id,
                    area == null ? "" : area.name, area == null ? "" : area.id);
        }
        dismiss();
    }

    private void fillCities() {
        fill(mCityNp, provinces.get(mProvinceNp.getValue()).children);
        fillAreas();
    }

    private void fillAreas() {
        fill(mAreaNp, provinces.get(mProvinceNp.getValue()).children.get(mCityNp.getValue()).children);
    }

    private static void fill(NumberPicker picker, List<Region> regions) {
        String[] names = new String[Math.max(1, regions.size())];
        names[0] = "";
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        // The shown names must never be fewer than the range, so the range is reset first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private List<Region> readRegions() {
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Region>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("city.json is missing from the assets", e);
        }
    }

    /**
     * A province, city or area. Areas have no children.
     */
    static class Region {
        String id;
        String name;
        List<Region> children = new ArrayList<>();
    }

    public interface OnAddressListener {
        void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId);
    }
}
