package com.widget.seatview;

import android.graphics.Point;

/**
 * Stand-in for the seat-map library's seat (see SeatView).
 */
public class SeatData {

    /** 0: free; anything else: sold or locked. */
    public int state;
    /** 0: a single seat; 1 and 2: the left and right halves of a couple seat. */
    public int type;
    /** x: the row, y: the column. */
    public Point point;
    public double price;
    public String seatId;
    public String FeatureAppNo;
    public String seatName;
}
