package cn.addapp.pickers.entity;

/**
 * Stand-in for android-pickers' county (see AddressPicker).
 */
public class County extends Area {
}
