package calrario.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

import calrario.android.R;

public class SeekBarPressure extends View {

	private static final String TAG = "SeekBarPressure";
	
	private Drawable notScrollBarBg;
	private Drawable hasScrollBarBg;
	private Drawable mThumbLow;
	private Drawable mThumbHigh;
	
	/**
	 * Pixel x of the thumb centre, not its left edge, so the drawing subtracts and adds half a
	 * thumb width.
	 */
	private double mOffsetLow = 0;      //滑块左位置
	private double mOffsetHigh = 0;      //滑块右位置
	/**
	 * Travel length of a thumb centre: the view width minus one thumb width.
	 */
	private int mDistance = 0;   //滚动条的长度
	private int mScollBarWidth;  //滚动条的宽度
	private int mScollBarHeight; //滚动条的高度
	private int mThumbWidth;     //滑块的宽度
	private int mThumbHeight;     //滑块的高度
	private int mThumbMarginTop = 10; //滑块距离顶端偏移10
	/**
	 * Set on ACTION_DOWN and read by the ACTION_MOVE events that follow. Only CLICK_ON_LOW and
	 * CLICK_ON_HIGH let a drag move a thumb.
	 */
	private int mFlag = 0;						//判断是哪个范围的标志位
	//可点击区域
	private static final int CLICK_INVAILD = 0;	//无效
	private static final int CLICK_ON_LOW = 1;  //左滑块位置
	private static final int CLICK_ON_HIGH = 2; //右滑块位置
	private static final int CLICK_IN_LOW_AREA = 3;	//左面区域
	private static final int CLICK_IN_HIGH_AREA = 4;	//右面区域
	private static final int CLICK_OUT_AREA = 5;	//错误作用的区域
	/*显示当前的滚动条百分比*/
	private double defaultScreenLow = 0;
	/**
	 * Stored percentages that onMeasure turns back into thumb positions. They are updated by the
	 * progress setters and on touch release.
	 */
	private double defaultScreenHigh = 99;
	//是否由代码设置进度（为true时不回调onProgressChanged）
	private boolean isEdit = false;

	/**
	 * An empty state set draws the thumb drawable in its normal look, and STATE_PRESSED switches
	 * it to its pressed look.
	 */
	private static final int[] STATE_NORMAL = { };
	private static final int[] STATE_PRESSED = { android.R.attr.state_pressed,
			android.R.attr.state_window_focused };

	private OnSeekBarChangeListener mBarChangeListener;
	public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resources = getResources();
		// Colour resources used as drawables: one paints the whole track, and the other paints the
		// selected span between the thumbs.
		notScrollBarBg = resources.getDrawable(R.color.text_ae);
		hasScrollBarBg = resources.getDrawable(R.color.base_color);
		mThumbLow = resources.getDrawable(R.drawable.oval_basecolor);
		mThumbHigh = resources.getDrawable(R.drawable.oval_basecolor);

		mThumbLow.setState(STATE_NORMAL);
		mThumbHigh.setState(STATE_NORMAL);
		
		// Fixed pixel sizes. The track width is replaced by the measured width in onMeasure.
		mScollBarWidth = 4 ;
		mScollBarHeight = 4 ;
		mThumbWidth = 54 ;
		mThumbHeight = 54;
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		mScollBarWidth = width;
		mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
		mOffsetLow = mThumbWidth / 2;
		// Example: width 554 with a 54px thumb gives mDistance 500 and a half-thumb of 27.
		mDistance = mScollBarWidth - mThumbWidth;//当前可以滚动的长度
		//按defaultScreenLow/defaultScreenHigh初始化滑块的位置
		mOffsetLow = formatDouble(mDistance*(defaultScreenLow/100)) + mThumbWidth/2;
		// These two lines replace the values set just above. With 0% and 99%, low = 0+27 = 27 and
		// high = 495+27 = 522.
		mOffsetHigh = formatDouble(mDistance*(defaultScreenHigh/100)) + mThumbWidth/2;

		// Height is fixed to thumb height plus top margin plus 2, whatever the height spec says.
		setMeasuredDimension(width, mThumbHeight + mThumbMarginTop + 2);
	}

	private int measureWidth(int widthMeasureSpec) {
		MeasureSpec.getMode(widthMeasureSpec);
		// Only the spec's size is returned, so the width always equals the size offered by the
		// parent.
		return MeasureSpec.getSize(widthMeasureSpec);
	}

	private int measureHeight(int heightMeasureSpec) {
		// Returns specSize for EXACTLY and 100 for every other mode.
		int result = 100;
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);

		if (specMode == MeasureSpec.AT_MOST) {
			result = 100;
		} else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//画笔画出的文本
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xffff0000);
		paint.setTextSize(20);
		// Centres the thin track on the thumbs' centre line: (27+10)-2 = 35 for the top and 39 for
		// the bottom.
		int scollBarTop = (mThumbHeight / 2 + mThumbMarginTop)
				- mScollBarHeight / 2;
		int scollBarBottom = scollBarTop + mScollBarHeight;
		// 先画拖动条的背景背景
		notScrollBarBg.setBounds(mThumbWidth / 2, scollBarTop, mScollBarWidth
				- mThumbWidth / 2, scollBarBottom);
		notScrollBarBg.draw(canvas);
		// 两个滑块中间的划过的背景需画,通过mOffsetLow和mOffsetHigh来画
		hasScrollBarBg.setBounds((int)mOffsetLow, scollBarTop,
				(int)mOffsetHigh, scollBarBottom);
		hasScrollBarBg.draw(canvas);
		// 画左滑块
		mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
				(int) (mOffsetLow + mThumbWidth / 2), mThumbHeight + mThumbMarginTop);
		mThumbLow.draw(canvas);
		//画右滑块
		mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
				(int) (mOffsetHigh + mThumbWidth / 2), mThumbHeight + mThumbMarginTop);
		mThumbHigh.draw(canvas);
		// The inverse of the onMeasure placement. A centre of 277 with mDistance 500 gives
		// (277-27)*100/500 = 50.0.
		double percentLow = formatDouble((mOffsetLow-mThumbWidth/2)*100/mDistance);
		double percentHigh = formatDouble((mOffsetHigh-mThumbWidth/2)*100/mDistance);
		// Called on every draw, including redraws not caused by touch, so the listener can see the
		// same values repeatedly.
		if(mBarChangeListener != null && !isEdit){
			mBarChangeListener.onProgressChanged(this, percentLow, percentHigh);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(mBarChangeListener != null){
				mBarChangeListener.onProgressBefore();
				// Clearing isEdit re-enables onProgressChanged after a setProgress call.
				isEdit = false;
			}
			mFlag = getAreaFlag(event);
			if (mFlag == CLICK_ON_LOW) {
				mThumbLow.setState(STATE_PRESSED);
			} else if (mFlag == CLICK_ON_HIGH) {
				mThumbHigh.setState(STATE_PRESSED);
			} else if (mFlag == CLICK_IN_LOW_AREA) {
				mThumbLow.setState(STATE_PRESSED);
				// A tap in the low area jumps the low thumb to the touch x, clamped to the first
				// and last valid centres and rounded to two decimals.
				if (event.getX() < 0 || event.getX() <= mThumbWidth/2) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() > (mScollBarWidth - mThumbWidth / 2)) {
					mOffsetLow = mDistance + mThumbWidth / 2;
				} else {
					mOffsetLow = formatDouble(event.getX());
				}
			} else if (mFlag == CLICK_IN_HIGH_AREA) {
				mThumbHigh.setState(STATE_PRESSED);
				// The high thumb's jump is clamped only at the right end. Left of the midpoint
				// between the thumbs, the tap counts as the low area instead.
				if (event.getX() >= (mScollBarWidth - mThumbWidth / 2)) {
					mOffsetHigh = mDistance + mThumbWidth / 2;
				} else {
					mOffsetHigh = formatDouble(event.getX());
				}
			}
			
			refresh();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Dragging the low thumb past the high one pushes the high thumb along, so low never
			// ends up above high. Example: high 300, low dragged to 320 makes high 320.
			if (mFlag == CLICK_ON_LOW) {
				if (event.getX() < 0 || event.getX() <= mThumbWidth/2) {
					mOffsetLow = mThumbWidth / 2;
				}  else if (event.getX() >= (mScollBarWidth - mThumbWidth / 2)) {
					mOffsetLow = mDistance + mThumbWidth / 2;
					mOffsetHigh = mOffsetLow;
				} else {
					mOffsetLow = formatDouble(event.getX());
					if (mOffsetHigh - mOffsetLow <= 0) {
						if (mOffsetLow <= mDistance + mThumbWidth / 2) {
							mOffsetHigh = mOffsetLow;
						} else {
							mOffsetHigh = mDistance + mThumbWidth / 2 ;
						}
					}
				}
				
			} else if (mFlag == CLICK_ON_HIGH) {
				// Mirror of the low case: dragging the high thumb below the low one pulls the low
				// thumb down with it.
				if (event.getX() < mThumbWidth / 2) {
					mOffsetHigh = mThumbWidth / 2 ;
					mOffsetLow = mOffsetHigh;
					
				}  else if (event.getX() > (mScollBarWidth - mThumbWidth / 2)) {
					mOffsetHigh = mDistance + mThumbWidth / 2;
				}else {
					mOffsetHigh = formatDouble(event.getX());
					if (mOffsetHigh - mOffsetLow <= 0) {
						if (mOffsetHigh >= mThumbWidth / 2) {
							mOffsetLow = mOffsetHigh;
						} else {
							mOffsetLow = mThumbWidth / 2;
						}
					}
				}
				
			}

			
			refresh();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mThumbLow.setState(STATE_NORMAL);
			mThumbHigh.setState(STATE_NORMAL);
			// The dragged range is kept as percentages, so a later measure puts the thumbs back there.
			defaultScreenLow = (mOffsetLow - mThumbWidth / 2) * 100 / mDistance;
			defaultScreenHigh = (mOffsetHigh - mThumbWidth / 2) * 100 / mDistance;
			if(mBarChangeListener != null){
				mBarChangeListener.onProgressAfter();
			}
		}
		// Returning true for every action keeps this view receiving the rest of the gesture.
		return true;
	}


	// 返回判断是哪个模块被点击的标志位
	public int getAreaFlag(MotionEvent event) {
		// Only touches within the thumbs' vertical band count. The thumbs are tested first, so a
		// hit on a thumb wins over the area tests.
		int top = mThumbMarginTop;
		int bottom = mThumbMarginTop + mThumbHeight;
		if ((event.getY() >= top && event.getY() <= bottom)
				&& (event.getX() >= mOffsetLow - mThumbWidth / 2)
				&& (event.getX() <= mOffsetLow + mThumbWidth / 2)) {
			return CLICK_ON_LOW;
		}
		if ((event.getY() >= top && event.getY() <= bottom)
				&& (event.getX() >= mOffsetHigh - mThumbWidth / 2)
				&& (event.getX() <= mOffsetHigh + mThumbWidth / 2)) {
			return CLICK_ON_HIGH;
		}
		
		// The low area is left of the low thumb, or between the low thumb and the midpoint of the
		// two centres. With low 100, high 300 and thumb 54, x 50 and x 150 fall here, while x 250
		// (between 200 and 273) falls in the high area.
		if ((event.getY() >= top && event.getY() <= bottom)&&((event.getX() >= 0 && event.getX() <( mOffsetLow -mThumbWidth / 2))||((event.getX() >  mOffsetLow+mThumbWidth / 2)&&event.getX() <= (mOffsetHigh+mOffsetLow)/2))) {
			return CLICK_IN_LOW_AREA;
		}
		
		if ((event.getY() >= top && event.getY() <= bottom)&&((event.getX() >(mOffsetHigh+mOffsetLow)/2&& event.getX() < (mOffsetHigh-mThumbWidth / 2))||((event.getX() >  mOffsetHigh+mThumbWidth / 2)&&event.getX() <= mScollBarWidth))) {
			return CLICK_IN_HIGH_AREA;
		}
		
		// Inside the band and the width but in no region, such as exactly on the midpoint boundary
		// gaps, returns the invalid flag. Anything else is out of area. Neither flag moves a
		// thumb.
		if ((event.getX() >= 0 && event.getX() <= mScollBarWidth)&&(event.getY() >= top && event.getY() <= bottom)) {
			return CLICK_INVAILD;
		}
		return CLICK_OUT_AREA;
	}

	private void refresh() {
		invalidate();
	}


	/**
	 * 设置左滑块的位置，单位是百分比
	 */
	public void setProgressLow(double percent) {

		defaultScreenLow = percent;
		// Example: 25% with mDistance 500 gives 125+27 = 152. Before the first measure, mDistance
		// is 0, but onMeasure later recomputes the position from defaultScreenLow.
		mOffsetLow = formatDouble(mDistance*(percent/100)) + mThumbWidth/2;
		// Suppresses onProgressChanged in onDraw until the next touch press, so values set from
		// code are not echoed back.
		isEdit = true;
		refresh();
	}

	public void setProgressHigh(double percent) {
		defaultScreenHigh = percent;
		mOffsetHigh = formatDouble(mDistance*(percent/100)) + mThumbWidth/2;
		isEdit = true;
		refresh();
	}

	/**
	 * onProgressBefore fires on press, onProgressChanged on draws, and onProgressAfter on release
	 * or cancel.
	 */
	public static interface OnSeekBarChangeListener {
		public void onProgressChanged(SeekBarPressure seekBarFourBtn, double progressLow, double progressHigh);
		public void onProgressBefore();
		public void onProgressAfter();
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
		this.mBarChangeListener = mListener;
	}
	// 将double类型的数据四舍五入保留2位小数
	public static double formatDouble(double d) {
		// BigDecimal(double) takes the exact binary value, which is then rounded half-up to two
		// decimals. For example, 123.456 becomes 123.46.
		BigDecimal bd = new BigDecimal(d);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

}
