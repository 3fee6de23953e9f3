package calrario.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import calrario.android.R;

public class PieChartView extends View {
    private Paint piePaint;
    private Paint textPaint;
    private float radius;
    private RectF rectf;
    private float percent;

    private final int DEFAULT_mBigBallColor=0xffEAEAEA;//大球的颜色
    private final int DEFAULT_mSmallBallColor=0xffEAEAEA;//小球的颜色
    /**
     * With the default counts of 1 and 0, the first wedge takes the whole circle and the second
     * has zero sweep.
     */
    private final int DEFAULT_mBigBallNumber=1;//大球的个数
    private final int DEFAULT_mSmallBallNumber=0;//小球的个数

    private int mBigBallColor;//大球的颜色
    private int mSmallBallColor;//小球的颜色
    private int mBigBallNumber;//大球的个数
    private int mSmallBallNumber;//小球的个数

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PieHalfView);

        // The PieHalfView_* indexes are positions in R.styleable.PieHalfView: colours at 0 and 2, counts at 1
        // and 3.
        mBigBallColor = a.getColor(R.styleable.PieHalfView_bigColor, DEFAULT_mBigBallColor);
        mSmallBallColor = a.getColor(R.styleable.PieHalfView_smallColor, DEFAULT_mSmallBallColor);

        mBigBallNumber = a.getInt(R.styleable.PieHalfView_bigNumber, DEFAULT_mBigBallNumber);
        mSmallBallNumber = a.getInt(R.styleable.PieHalfView_smallNumber, DEFAULT_mSmallBallNumber);
        // The TypedArray is released once all four values are read, and the attributes are not
        // read again.
        a.recycle();
        init(context);

    }

    private void init(Context context) {

        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        // 设置画笔的模式为实心
        piePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置矩形
        float widthOffset = getWidth() / 2;
        float hightOffset = getHeight() / 2;

        // The float casts avoid integer division. For example, big 3 and small 1 give 3/4 = 0.75.
        percent = (float)mBigBallNumber / (float)(mBigBallNumber + mSmallBallNumber);
        // Half of the shorter side, in integer pixels, so the circle fits. For example, a 200x100
        // view gives radius 50 and the square (50,0)-(150,100) centred in the view.
        radius = Math.min(getWidth()/2, getHeight()/2);
        rectf =  new RectF((int)(widthOffset-radius), (int)(hightOffset-radius), (int)(widthOffset+radius), (int)(hightOffset+radius));
        piePaint.setColor(mBigBallColor);
        // In Canvas arc angles 270 is straight up, and the sweep runs clockwise. useCenter=true
        // fills a wedge rather than stroking an arc. With percent 0.75, this wedge sweeps 270
        // degrees.
        canvas.drawArc(rectf, 270, percent*360, true, piePaint);
        piePaint.setColor(mSmallBallColor);
        // Starts where the first wedge ends (270+270 = 540, the same as 180) and sweeps the
        // remaining 90 degrees, closing the circle.
        canvas.drawArc(rectf, 270+percent*360, 360-percent*360, true, piePaint);
    }

    /**
     * @param bigNumber 大球的个数
     * @param smallNumber 小球的个数
     * @param bigColor 大球的颜色
     * @param smallColor 小球的颜色
     */
    public void setOverRunner(int bigNumber, int smallNumber, int bigColor, int smallColor){
        mBigBallNumber = bigNumber;
        mSmallBallNumber = smallNumber;
        mBigBallColor = bigColor;
        mSmallBallColor = smallColor;
        invalidate();
    }

    /**
     * Keeps the current colours and changes only the proportions.
     */
    public void setOverRunner(int bigNumber, int smallNumber){
        mBigBallNumber = bigNumber;
        mSmallBallNumber = smallNumber;
        invalidate();
    }
}
