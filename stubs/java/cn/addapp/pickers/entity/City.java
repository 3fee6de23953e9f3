package cn.addapp.pickers.entity;

import java.util.List;

/**
 * Stand-in for android-pickers' city (see AddressPicker): its counties under the JSON key counties.
 */
public class City extends Area {

    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
