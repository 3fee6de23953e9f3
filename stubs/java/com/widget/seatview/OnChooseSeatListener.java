package com.widget.seatview;

import java.util.List;

/**
 * Stand-in for the seat-map library's callback (see SeatView).
 */
public interface OnChooseSeatListener {

    /** A couple seat would take the choice past the limit (in couple seats). */
    void onPickLoverSeatOverMaxCount(int maxLoverSeatCount);

    /** A seat would take the choice past the limit. */
    void onSelectedSeatOverMaxCount(int maxSeatCount);

    /** The seat would leave a single free seat between taken ones. */
    void onSelectSeatNotMatchRegular();

    /** The chosen seats, after each change. */
    void onSelectedSeatChanged(List<SeatData> seatsList);

    /** The seat tapped is sold. */
    void onSelectedSeatSold();
}
