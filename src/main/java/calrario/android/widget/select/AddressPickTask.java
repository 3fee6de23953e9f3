/*
 * Reads the province list from the city.json asset with Gson on a background thread, then on the
 * main thread builds an AddressPicker from it, preselects the names given to execute and forwards
 * picks to the Callback. The picker is kept in a field so that setShow can open it again; until
 * onPostExecute has built it, or when loading failed, the field is null and setShow does nothing.
 * hideCounty is read when the picker is built, and callback when loading fails or a pick happens.
 */
package calrario.android.widget.select;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnAddressPickListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.util.ConvertUtils;

/**
 * 地址选择: loads the places from assets/city.json off the main thread, then shows the address
 * picker with the province, city and county given to execute() selected. setShow() shows it again
 * (before the places have loaded it does nothing; the picker shows once they are).
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {
    private Activity activity;
    private Callback callback;
    private boolean hideCounty;
    /**
     * Empty by default, so a level with no execute argument gets no preselected name.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private AddressPicker picker;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setShow() {
        if (picker != null) {
            picker.show();
        }
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // The arguments go by position: province, city, county. Fewer arguments keep the defaults,
        // and AsyncTask runs onPostExecute, which reads these fields, after this method has
        // returned.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        try {
            String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
            return new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // A null result and an empty list both lead to onAddressInitFailed in onPostExecute.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        if (result == null || result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        picker = new AddressPicker(activity, result);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(new OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (callback != null) {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        // When the activity is finishing the picker is still built and kept, just not shown.
        if (!activity.isFinishing()) {
            picker.show();
        }
    }

    public interface Callback {
        void onAddressPicked(Province province, City city, County county);

        void onAddressInitFailed();
    }
}
