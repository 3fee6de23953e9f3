package cn.addapp.pickers.entity;

/**
 * Stand-in for android-pickers' place entity (see AddressPicker): a named place, shown by its
 * name. Filled from JSON (key areaName).
 */
public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
