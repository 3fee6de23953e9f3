package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Stand-in for android-pickers' address callback (see AddressPicker).
 */
public interface OnAddressPickListener {

    void onAddressPicked(Province province, City city, County county);
}
