/*
 * Draws a four-way pan/tilt pad from bitmap resources and turns a touch into a direction. Each
 * drawing pass caches the background bitmap, and touch handling uses it for the pad's centre and
 * radius, so touches before the first draw are consumed without effect. On ACTION_DOWN the touch
 * is mapped to a 90-degree sector, stored in selectId, reported to the listener and repainted. On
 * ACTION_UP or ACTION_CANCEL the selection is cleared and onTouchEventUp is reported. Each draw
 * paints the background and title, then the pressed sector if any, then the four arrows, pressed
 * or plain.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;

public class PTZControlView extends View implements GestureDetector.OnGestureListener {

    /**
     * These ids double as sector indices in whichSector. With y pointing down, screen angles run
     * clockwise from the positive x axis, so sector 0 is right, 1 is bottom, 2 is left and 3 is
     * top. They also index the three drawable arrays.
     */
    public static final int LEFT = 2;
    public static final int BOTTOM = 1;
    public static final int RIGHT = 0;
    public static final int TOP = 3;

    private static final int FULL_ANGLE = 360;
    private static final int HALF_FULL_ANGLE = 180;
    /**
     * Returned by whichSector when the touch lies outside the pad's radius; like -1, it leaves
     * nothing selected.
     */
    private static final int FAULT_RESULT = -2;
    private static final int CHILD_SIZE = 4;
    private static final float CHILD_ANGLE = 90F;

    private Paint mBgPaint;
    private Paint mArrowPaint;
    private Paint mRoundPaint;
    private TextPaint mTextPaint;

    private Bitmap bgBitmap;
    private BitmapDrawable bgDrawable;
    private float bgLeft;
    private float bgTop;
    /**
     * Shifts every sector boundary back by 45 degrees so each sector is centred on its axis; for
     * example, right spans 315 to 44 degrees instead of 0 to 89.
     */
    private float offsetAngle = -45;

    private int selectId = -1;//选中的方向, 0到3, 未选中为负值
    private BitmapDrawable[] arrowDrawables = new BitmapDrawable[4];
    private BitmapDrawable[] pressedArrowDrawables = new BitmapDrawable[4];
    private BitmapDrawable[] pressedSectorDrawables = new BitmapDrawable[4];
    private String title;
    private static final int TEXT_SIZE = 12;
    /**
     * Inset in dp of each arrow from the background edge; OFSV_Y adds an extra lift for the bottom
     * arrow only.
     */
    private static final int OFSV = 20;
    private static final int OFSV_X = 8;
    private static final int OFSV_Y = 8;
    private int offsetValue;
    private int offsetYValue;
    private static final int HALF_NUM = 2;
    private static final int DRAWBLE_COUNT = 4;

    private OnPTZTouchLisenter mOnPTZTouchLisenter;

    public PTZControlView(Context context) {
        this(context, null);
    }

    public PTZControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each drawable attribute must be a bitmap resource, since it is cast to BitmapDrawable.
        // The drawables and ptzTitle must also be set, because drawing dereferences them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PTZControlView);
        arrowDrawables[RIGHT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_rightDrawable1);
        arrowDrawables[BOTTOM] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_bottomDrawable1);
        arrowDrawables[LEFT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_leftDrawable1);
        arrowDrawables[TOP] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_topDrawable1);

        pressedArrowDrawables[RIGHT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_rightDrawable2);
        pressedArrowDrawables[BOTTOM] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_bottomDrawable2);
        pressedArrowDrawables[LEFT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_leftDrawable2);
        pressedArrowDrawables[TOP] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_topDrawable2);

        pressedSectorDrawables[RIGHT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_rightDrawable3);
        pressedSectorDrawables[BOTTOM] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_bottomDrawable3);
        pressedSectorDrawables[LEFT] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_leftDrawable3);
        pressedSectorDrawables[TOP] = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_topDrawable3);

        bgDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.PTZControlView_bgDrawable);

        title = typedArray.getString(R.styleable.PTZControlView_ptzTitle);
        typedArray.recycle();
        init(context);

    }

    private void init(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(DensityUtil.dip2px(TEXT_SIZE));

        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);

        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);
        // Converted to pixels once here; drawRoundCArrow uses both as arrow insets.
        offsetValue = DensityUtil.dip2px(OFSV);
        offsetYValue = DensityUtil.dip2px(OFSV_Y);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the layering: the background first, the pressed sector over it, and the
        // arrows last so a highlight never covers an arrow.
        onDrawBg(canvas);
        onDrawArc(canvas);

        drawRoundCArrow(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 确定坐标系点所在的扇形
     *
     * @param x
     * @param y
     * @param raidus
     * @return
     */
    private int whichSector(double x, double y, double raidus) {
        //到中心点的距离
        double distance = Math.sqrt(x * x + y * y);
        //角度值反正切值,四舍五入
        double angle = Math.round(Math.atan2(y, x) / Math.PI * HALF_FULL_ANGLE);
        //如果角度是负值, 则加上个起点角度(360),即加上360
        if (angle < 0) {
            angle += FULL_ANGLE;
        }
        //去掉多转的角度
        double offset = offsetAngle;
        // Java's % keeps the sign of the dividend, so -45 % 360 is -45 and the offset becomes 315.
        offset = offset % FULL_ANGLE < 0 ? offset % FULL_ANGLE + FULL_ANGLE : offset % FULL_ANGLE;

        //如果距离大于半径 , 则返回-2
        if (distance > raidus) {
            return FAULT_RESULT;
        }

        //找到选中的扇形区域
        for (int i = 0; i < CHILD_SIZE; i++) {
            // Sector ranges start at 315 and run up to 675, past 360, so the angle is also tried
            // plus 360. Example: rx 0, ry -50 and radius 100 give distance 50 and atan2 -90
            // degrees, normalised to 270. Only 630 falls in sector 3's range of 585 to 674, so TOP
            // is returned.
            if (isSelect(angle, i, offset) || isSelect(angle + FULL_ANGLE, i, offset)) {
                return i;
            }

        }

        // Callers treat any negative result as no selection.
        return -1;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        selectId = -1;
        invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // bgBitmap is assigned only in onDrawBg, so before the first draw the touch is consumed
        // but ignored; the same holds while no listener is set.
        if (bgBitmap == null) {
            return true;
        }
        if (null == mOnPTZTouchLisenter) {
            return true;
        }
        int action = event.getAction();
        switch (action) {
            // Only the initial down picks a direction. Moves are not handled, so the selection
            // holds until up or cancel even if the finger slides into another sector.
            case MotionEvent.ACTION_DOWN:
                //需要将触摸点的坐标转换一下.
                //让区域的中心点作为触摸点的相对原点
                float rx = event.getX() - getWidth() / HALF_NUM;
                // x is measured from the view's horizontal centre and y from half the background
                // height below the view's top. Half that height is also the radius, so a touch
                // outside the circle gives -2 and fires no callback.
                float ry = event.getY() - bgBitmap.getHeight() / HALF_NUM;
                selectId = whichSector(rx, ry, (bgBitmap.getHeight() / HALF_NUM));//判断触摸点在扇形的区域

                if (selectId == LEFT) {
                    mOnPTZTouchLisenter.onLeft();
                } else if (selectId == RIGHT) {
                    mOnPTZTouchLisenter.onRight();
                } else if (selectId == TOP) {
                    mOnPTZTouchLisenter.onUp();
                } else if (selectId == BOTTOM) {
                    mOnPTZTouchLisenter.onDown();
                }

                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up and cancel both clear the selection and report onTouchEventUp, even when the down
            // touch hit no sector.
            case MotionEvent.ACTION_UP:
                selectId = -1;
                mOnPTZTouchLisenter.onTouchEventUp();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 判断是否选中扇形区域
     *
     * @param angle  点击的角度
     * @param i      第i个扇形
     * @param offset 偏移角度
     * @return
     */
    private boolean isSelect(double angle, int i, double offset) {
        // The range is half-open, so an angle on a boundary belongs to the sector that begins
        // there. The % changes nothing here because whichSector already normalised offset into 0
        // to 359.
        return angle >= i * CHILD_ANGLE + offset % FULL_ANGLE && angle < (i + 1) * CHILD_ANGLE + offset % FULL_ANGLE;

    }

    /**
     * 画大背景
     *
     * @param canvas
     */
    private void onDrawBg(Canvas canvas) {
        // Refreshed on every draw; onTouchEvent relies on this field being set.
        bgBitmap = bgDrawable.getBitmap();
        // Centres the background horizontally; for example, a 300-pixel view and a 200-pixel
        // bitmap give bgLeft 50.
        bgLeft = getWidth() / HALF_NUM - bgBitmap.getWidth() / HALF_NUM;
        // getTop is this view's offset inside its parent, not a position within its own canvas.
        bgTop = getTop();
        canvas.drawBitmap(bgBitmap, bgLeft, bgTop, mBgPaint);

        Rect mRect = new Rect();
        mTextPaint.getTextBounds(title, 0, title.length(), mRect);
        // The title's baseline sits at the vertical centre of the background, and the CENTER
        // alignment centres it horizontally.
        canvas.drawText(title, getMeasuredWidth() / HALF_NUM, bgTop + bgBitmap.getHeight() / HALF_NUM, mTextPaint);
    }

    /**
     * 画扇形背景
     *
     * @param canvas
     */
    private void onDrawArc(Canvas canvas) {

        //画左半部分
        if (selectId == LEFT) {
            // Each highlight is anchored at the pad centre. The left one ends at it and the right
            // one starts at it; the top one ends at half the background height and the bottom one
            // starts there. The unselected branches only reset the paint.
            Bitmap leftBitmap = pressedSectorDrawables[LEFT].getBitmap();
            canvas.drawBitmap(leftBitmap, getWidth() / HALF_NUM - leftBitmap.getWidth(),
                    bgBitmap.getHeight() / HALF_NUM - leftBitmap.getHeight() / HALF_NUM, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == TOP) {
            Bitmap topBitmap = pressedSectorDrawables[TOP].getBitmap();
            canvas.drawBitmap(topBitmap, getWidth() / HALF_NUM - topBitmap.getWidth() / HALF_NUM,
                    bgBitmap.getHeight() / HALF_NUM - topBitmap.getHeight(), mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        //画右半部分
        if (selectId == RIGHT) {
            Bitmap rightBitmap = pressedSectorDrawables[RIGHT].getBitmap();
            canvas.drawBitmap(rightBitmap, getWidth() / HALF_NUM,
                    bgBitmap.getHeight() / HALF_NUM - rightBitmap.getHeight() / HALF_NUM, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        //画下半部分
        if (selectId == BOTTOM) {
            Bitmap bottomBitmap = pressedSectorDrawables[BOTTOM].getBitmap();
            canvas.drawBitmap(bottomBitmap, getWidth() / HALF_NUM - bottomBitmap.getWidth() / HALF_NUM,
                    bgBitmap.getHeight() / HALF_NUM, mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

    }

    /**
     * 画箭头
     *
     * @param canvas
     */
    private void drawRoundCArrow(Canvas canvas) {
        // Arrows sit offsetValue inside the background's edges. Example: view width 300, a
        // 200-pixel background, offsetValue 40 and a 30-pixel arrow put the left arrow at x 50 +
        // 40 = 90 and the right arrow at 150 + 100 - 40 - 30 = 180.
        if (selectId == LEFT) {
            Bitmap bitmap2 = pressedArrowDrawables[LEFT].getBitmap();
            canvas.drawBitmap(bitmap2, bgLeft + offsetValue, bgBitmap.getHeight() / HALF_NUM - bitmap2.getHeight() /
                    HALF_NUM, mArrowPaint);
        } else {
            Bitmap bitmap = arrowDrawables[LEFT].getBitmap();
            canvas.drawBitmap(bitmap, bgLeft + offsetValue, bgBitmap.getHeight() / HALF_NUM - bitmap.getHeight() /
                    HALF_NUM, mArrowPaint);
        }

        if (selectId == TOP) {
            Bitmap bitmap2 = pressedArrowDrawables[TOP].getBitmap();
            canvas.drawBitmap(bitmap2, (getWidth()) / HALF_NUM - bitmap2.getWidth() / HALF_NUM, bgTop + offsetValue,
                    mArrowPaint);
        } else {
            Bitmap bitmap = arrowDrawables[TOP].getBitmap();
            canvas.drawBitmap(bitmap, (getWidth()) / HALF_NUM - bitmap.getWidth() / HALF_NUM, bgTop + offsetValue,
                    mArrowPaint);
        }
        if (selectId == RIGHT) {
            Bitmap bitmap2 = pressedArrowDrawables[RIGHT].getBitmap();
            canvas.drawBitmap(bitmap2, (getWidth()) / HALF_NUM + bgBitmap.getWidth() / HALF_NUM - offsetValue -
                            bitmap2.getWidth(),
                    bgBitmap.getHeight() / HALF_NUM - bitmap2.getHeight() / HALF_NUM, mArrowPaint);
        } else {
            Bitmap bitmap = arrowDrawables[RIGHT].getBitmap();
            canvas.drawBitmap(bitmap, (getWidth()) / HALF_NUM + bgBitmap.getWidth() / HALF_NUM - offsetValue - bitmap
                            .getWidth(),
                    bgBitmap.getHeight() / HALF_NUM - bitmap.getHeight() / HALF_NUM, mArrowPaint);
        }
        if (selectId == BOTTOM) {
            Bitmap bitmap2 = pressedArrowDrawables[BOTTOM].getBitmap();
            // The bottom arrow is lifted by offsetYValue as well as offsetValue, measured up from
            // the background height.
            canvas.drawBitmap(bitmap2, (getWidth()) / HALF_NUM - bitmap2.getWidth() / HALF_NUM,
                    bgBitmap.getHeight() - bitmap2.getHeight() - offsetValue - offsetYValue, mArrowPaint);
        } else {
            Bitmap bitmap = arrowDrawables[BOTTOM].getBitmap();
            canvas.drawBitmap(bitmap, (getWidth()) / HALF_NUM - bitmap.getWidth() / HALF_NUM,
                    bgBitmap.getHeight() - bitmap.getHeight() - offsetValue - offsetYValue, mArrowPaint);
        }
    }


    /**
     * A direction callback fires once per ACTION_DOWN inside a sector; onTouchEventUp fires on
     * every up or cancel.
     */
    public interface OnPTZTouchLisenter {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();

        void onTouchEventUp();
    }

    /**
     * Until a listener is set, onTouchEvent consumes touches without selecting anything.
     */
    public void setmOnPTZTouchLisenter(OnPTZTouchLisenter onPTZTouchLisenter) {
        mOnPTZTouchLisenter = onPTZTouchLisenter;
    }


}
