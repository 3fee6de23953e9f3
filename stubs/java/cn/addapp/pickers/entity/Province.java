package cn.addapp.pickers.entity;

import java.util.List;

/**
 * Stand-in for android-pickers' province (see AddressPicker): its cities under the JSON key cities.
 */
public class Province extends Area {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
