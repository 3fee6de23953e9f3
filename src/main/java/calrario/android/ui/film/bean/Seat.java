/*
 * Holds one seat's position, identifiers, price and a status code. selectSeat moves the status
 * only from AVAILABLE to SELECTED, and cancelSelected moves it only from SELECTED back to
 * AVAILABLE. The LOCKED, NONE and KOTA states are never changed by these methods and are only set
 * through setStatus.
 */
package calrario.android.ui.film.bean;

/**
 * 座位
 */

public class Seat {

    /**
     * 可选择状态
     */
    public static final int SEAT_STATE_AVAILABLE = 0;
    /**
     * 已选状态
     */
    public static final int SEAT_STATE_SELECTED = 200;
    /**
     * 座位已被锁定(不可用)
     */
    public static final int SEAT_STATE_LOCKED = 1;

    /**
     * 空缺的坐位不处理
     */
    public static final int SEAT_STATE_NONE = -1;

    /**
     * 座位kota
     */
    public static final int SEAT_STATE_KOTA = 2;

    /**
     * 获取座位标识
     *
     * @return 座位标识：{行座位号}-{列座位号}
     */
    public String getSeatKey() {
        // Row 3 and column 12 give "3-12"; both default to 0, so an unset seat gives "0-0".
        return rowNo + "-" + columnNo;
    }


    /**
     * 座位状态
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 当前座位是否可选
     *
     * @return true - 可选， flase - 不可选
     */
    public boolean isSelectable() {
        // Only AVAILABLE counts; SELECTED, LOCKED, NONE and KOTA all return false.
        return this.status == SEAT_STATE_AVAILABLE;
    }

    /**
     * 当前座位是否已被选中
     *
     * @return true - 已被选中, flase - 未被选中
     */
    public boolean isSelected() {
        return this.status == SEAT_STATE_SELECTED;
    }

    /**
     * 取消选择
     *
     * @return true - 取消成功, false - 取消失败(可能是未被选中)
     */
    public boolean cancelSelected() {
        // Any status other than SELECTED is left unchanged, and the call returns false.
        if (this.status == SEAT_STATE_SELECTED) {
            this.status = SEAT_STATE_AVAILABLE;
            return true;
        }
        return false;
    }

    /**
     * 选择座位
     *
     * @return true - 选择成功, false - 选择失败(可能已被选中)
     */
    public boolean selectSeat() {
        // A LOCKED, NONE or KOTA seat is never selected here, and a seat that is already selected
        // also returns false without change.
        if (this.status == SEAT_STATE_AVAILABLE) {
            this.status = SEAT_STATE_SELECTED;
            return true;
        }
        return false;
    }


    private int rowNo;

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    private int columnNo;

    public int getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(int columnNo) {
        this.columnNo = columnNo;
    }

    private String seatPieceNo;

    public String getSeatPieceNo() {
        return seatPieceNo;
    }

    public void setSeatPieceNo(String seatPieceNo) {
        this.seatPieceNo = seatPieceNo;
    }


    private int lovestatus;

    public int getLovestatus() {
        return lovestatus;
    }

    public void setLovestatus(int lovestatus) {
        this.lovestatus = lovestatus;
    }

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private String seatNo;

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    private String seatId;

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    private String FeatureAppNo;

    public String getFeatureAppNo() {
        return FeatureAppNo;
    }

    public void setFeatureAppNo(String featureAppNo) {
        FeatureAppNo = featureAppNo;
    }


}
