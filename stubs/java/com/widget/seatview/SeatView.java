package com.widget.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the seat-map library com.widget.seatview, which no registry serves. Draws the
 * seats it is given in their rows and columns under the screen: free ones white, sold ones grey,
 * chosen ones green, couple seats edged pink. With the seat state 1 (choosing) a tap on a free
 * seat chooses it, or unchooses it when chosen; both halves of a couple seat go together. At most
 * MAX_SEATS seats, and no single free seat left between two taken ones. Each change of the choice
 * is reported with the chosen seats; new seat data drops the choice. tapSeat does what a tap does.
 * The map is also told in words (content description): a row a line, ○ free, × sold, ● chosen.
 */
public class SeatView extends View {

    private static final int MAX_SEATS = 4;

    private final List<SeatData> seats = new ArrayList<>();
    private final Map<Point, SeatData> seatMap = new HashMap<>();
    private final List<SeatData> chosen = new ArrayList<>();
    private OnChooseSeatListener listener;
    private int seatState;
    private int minRow;
    private int minColumn;
    private int rows;
    private int columns;
    private float cell;
    private final float top;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        top = 32 * density;
    }

    public void setOnChooseSeatListener(OnChooseSeatListener listener) {
        this.listener = listener;
    }

    /**
     * 1: the user may choose seats; otherwise the map only shows them.
     */
    public void setSeatState(int seatState) {
        this.seatState = seatState;
    }

    public void setSeatData(List<SeatData> seatDataList) {
        boolean hadChoice = !chosen.isEmpty();
        seats.clear();
        seatMap.clear();
        chosen.clear();
        int maxRow = 0;
        int maxColumn = 0;
        minRow = Integer.MAX_VALUE;
        minColumn = Integer.MAX_VALUE;
        for (SeatData seat : seatDataList) {
            seats.add(seat);
            seatMap.put(seat.point, seat);
            minRow = Math.min(minRow, seat.point.x);
            minColumn = Math.min(minColumn, seat.point.y);
            maxRow = Math.max(maxRow, seat.point.x);
            maxColumn = Math.max(maxColumn, seat.point.y);
        }
        rows = seats.isEmpty() ? 0 : maxRow - minRow + 1;
        columns = seats.isEmpty() ? 0 : maxColumn - minColumn + 1;
        requestLayout();
        invalidate();
        describe();
        if (hadChoice && listener != null) {
            listener.onSelectedSeatChanged(new ArrayList<SeatData>());
        }
    }

    /**
     * Chooses or unchooses the seat at row and column, as a tap on it does.
     */
    public void tapSeat(int row, int column) {
        SeatData seat = seatMap.get(new Point(row, column));
        if (seat == null || seatState != 1) {
            return;
        }
        if (seat.state != 0) {
            if (listener != null) {
                listener.onSelectedSeatSold();
            }
            return;
        }
        List<SeatData> group = new ArrayList<>();
        group.add(seat);
        SeatData partner = seat.type == 0 ? null : seatMap.get(new Point(row, column + (seat.type == 1 ? 1 : -1)));
        if (partner != null && partner.state == 0 && partner.type == 3 - seat.type) {
            group.add(partner);
        }
        if (chosen.contains(seat)) {
            chosen.removeAll(group);
        } else if (chosen.size() + group.size() > MAX_SEATS) {
            if (listener != null) {
                if (group.size() > 1) {
                    listener.onPickLoverSeatOverMaxCount(MAX_SEATS / 2);
                } else {
                    listener.onSelectedSeatOverMaxCount(MAX_SEATS);
                }
            }
            return;
        } else {
            chosen.addAll(group);
            if (leavesSingleSeat(row)) {
                chosen.removeAll(group);
                if (listener != null) {
                    listener.onSelectSeatNotMatchRegular();
                }
                return;
            }
        }
        invalidate();
        describe();
        if (listener != null) {
            listener.onSelectedSeatChanged(new ArrayList<>(chosen));
        }
    }

    private void describe() {
        StringBuilder map = new StringBuilder();
        for (int row = minRow; row < minRow + rows; row++) {
            map.append(map.length() == 0 ? "" : "\n").append(row).append(':');
            for (int column = minColumn; column < minColumn + columns; column++) {
                SeatData seat = seatMap.get(new Point(row, column));
                map.append(seat == null ? ' ' : chosen.contains(seat) ? '●' : seat.state != 0 ? '×' : '○');
            }
        }
        setContentDescription(map);
    }

    /**
     * Whether the row has a free seat between two taken ones, one of them chosen.
     */
    private boolean leavesSingleSeat(int row) {
        for (SeatData seat : seats) {
            if (seat.point.x != row || isTaken(seat)) {
                continue;
            }
            SeatData left = seatMap.get(new Point(row, seat.point.y - 1));
            SeatData right = seatMap.get(new Point(row, seat.point.y + 1));
            if (left != null && right != null && isTaken(left) && isTaken(right)
                    && (chosen.contains(left) || chosen.contains(right))) {
                return true;
            }
        }
        return false;
    }

    private boolean isTaken(SeatData seat) {
        return seat.state != 0 || chosen.contains(seat);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // One more column on the left holds the row numbers.
        cell = columns == 0 ? 0 : Math.min((float) width / (columns + 1), 36 * density);
        int height = (int) (top + rows * cell + 8 * density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Where the first column starts: the grid is centred, with the row numbers left of it.
     */
    private float gridLeft() {
        return (getWidth() - (columns + 1) * cell) / 2 + cell;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = gridLeft();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(getWidth() / 4f, 4 * density, getWidth() * 3 / 4f, 8 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        canvas.drawText("银幕", getWidth() / 2f, 24 * density, paint);
        paint.setTextSize(cell / 2.5f);
        for (int row = 0; row < rows; row++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            canvas.drawText(String.valueOf(minRow + row), left - cell / 2, top + row * cell + cell * 0.65f, paint);
        }
        float gap = cell / 8;
        for (SeatData seat : seats) {
            float x = left + (seat.point.y - minColumn) * cell;
            float y = top + (seat.point.x - minRow) * cell;
            rect.set(x + gap, y + gap, x + cell - gap, y + cell - gap);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(chosen.contains(seat) ? Color.parseColor("#4CAF50")
                    : seat.state != 0 ? Color.parseColor("#BDBDBD") : Color.WHITE);
            canvas.drawRoundRect(rect, gap, gap, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(seat.type != 0 ? Color.parseColor("#FF4081") : Color.GRAY);
            canvas.drawRoundRect(rect, gap, gap, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && cell > 0) {
            int column = (int) Math.floor((event.getX() - gridLeft()) / cell) + minColumn;
            int row = (int) Math.floor((event.getY() - top) / cell) + minRow;
            tapSeat(row, column);
            performClick();
        }
        return true;
    }
}
