/*
 * Draws one marker bitmap at a point and keeps it lined up with map pans and zooms. allMatrix
 * holds the point's translation combined with every later transform, and it decides where onDraw
 * places the bitmap. outerMatrix holds only the pans and zooms since the last addPoint, and
 * getCurrentPoint uses it to move the original point. A gesture layout drives postTranslate and
 * postScale through MatrixView, while addPoint, reset and remove place, animate and clear the
 * marker.
 */
package com.tuya.smart.panel.reactnative.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tuya.smart.panel.reactnative.anim.MatrixAnimator;

import unnamed.AppointIconManager;

public class AppointView extends AppCompatImageView implements MatrixView {
    private static final String TAG="AppointView";
    /**
     * Absolute scale that the last postScale call received; postScale divides by it to get the
     * step it applies.
     */
    private  float preScale=1f;
    private boolean isEdit;
    private Bitmap bitmap;
    private int width;
    private int height;
    private PointF mPointF;

    private Matrix allMatrix=new Matrix();
    private Matrix outerMatrix=new Matrix();

    public AppointView(Context context) {
        this(context,null);
    }

    public AppointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AppointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!isEdit){
            return;
        }
        // Mapping the origin through allMatrix yields the marker point, because addPoint stores
        // that point as a translation.
        float [] vals={0,0};
       //所有操作集合
        allMatrix.mapPoints(vals);

        // Centers the bitmap horizontally and puts its bottom edge on the point. width/2 is
        // integer division, so a 41-pixel-wide icon shifts left by 20.
        float left=vals[0]-width/2;
        float top=vals[1]-height;
        canvas.drawBitmap(bitmap,left,top,null);
    }

    public void addPoint(float x,float y,boolean isAnimation,float preScale){
        bitmap = AppointIconManager.getInstance().getAppointBitmap();
        if (bitmap == null) {
            return;
        }
        width=bitmap.getWidth();
        height=bitmap.getHeight();
        // Pans and zooms made before this point no longer apply to it.
        outerMatrix.reset();
        mPointF =new PointF();
        this.preScale=preScale;
        mPointF.x=x;
        mPointF.y=y;
        isEdit=true;

        if (isAnimation){

            // Slides the marker down from the top edge (y = 0) to the point, keeping x fixed.
            Matrix matrix1 =new Matrix();
            matrix1.setTranslate(mPointF.x,0);
            Matrix matrix2 = new Matrix();
            matrix2.setTranslate(mPointF.x, mPointF.y);
            MatrixAnimator ani =new MatrixAnimator(matrix1, matrix2);
            ani.setAnimationListener(new MatrixAnimator.AnimationListener() {

                @Override
                public void onMatrixChanged(Matrix newMatrix) {
                    allMatrix.set(newMatrix);
                    invalidate();

                }

                @Override
                public void onAnimationEnd() {

                }
            });
            ani.start();
        }else {
            allMatrix.setTranslate(mPointF.x, mPointF.y);
            invalidate();
        }
    }

    public void  reset(Matrix newMatrix){
        // The target is the current transform followed by newMatrix. The animator copies
        // allMatrix's values when it is built, so updating allMatrix on each frame does not move
        // the start. outerMatrix is left unchanged here.
        Matrix resultMatrix=new Matrix();
        resultMatrix.set(allMatrix);
        resultMatrix.postConcat(newMatrix);

        MatrixAnimator ani =new MatrixAnimator(allMatrix,resultMatrix);
        ani.setAnimationListener(new MatrixAnimator.AnimationListener() {

            @Override
            public void onMatrixChanged(Matrix newMatrix) {
                allMatrix.set(newMatrix);
                invalidate();

            }

            @Override
            public void onAnimationEnd() {
                preScale=1;
            }
        });
        ani.start();
    }

    @Override
    public void postTranslate(float dx, float dy) {
        allMatrix.postTranslate(dx,dy);
        outerMatrix.postTranslate(dx,dy);
        invalidate();
    }

    @Override
    public void postScale(float scale, PointF scalePivot) {
        // Example: with preScale 1.5 and scale 2, the step is 2 / 1.5 ≈ 1.33 about the pivot, so
        // repeated calls during one pinch do not compound.
        allMatrix.postScale(scale/preScale,scale/preScale,scalePivot.x,scalePivot.y);
        outerMatrix.postScale(scale/preScale,scale/preScale,scalePivot.x,scalePivot.y);
        preScale=scale;
        invalidate();
    }

    public void remove() {
        isEdit=false;
        allMatrix.reset();
        outerMatrix.reset();
        mPointF=null;
        invalidate();

    }

    /**
     * 获得当下位置
     */
    public PointF getCurrentPoint(){
        // Returns the original point moved by outerMatrix; for example, point (100, 200) after a
        // pan of (10, -5) gives (110, 195).
        if (mPointF==null){
            return null;
        }
        float []xy={mPointF.x,mPointF.y};
        outerMatrix.mapPoints(xy);
        return new PointF(xy[0],xy[1]);
    }

}
