/*
 * Animates between two matrices by moving each of their nine values linearly along a 0-to-1
 * animated value and handing the result to a listener on every frame. The start and end values are
 * copied when the animator is built, so the source matrices can change afterwards without effect.
 * The default duration is 200 ms.
 */
package com.tuya.smart.panel.reactnative.anim;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener{
    private float[] startValues;
    private float[] endValues;
    private float[] currentValues;
    private AnimationListener listener;
    /**
     * The same instance is reused for every frame, so a listener must copy it rather than keep the
     * reference.
     */
    Matrix matrix;
    public void setAnimationListener(AnimationListener listener){
        this.listener=listener;
    }

    public MatrixAnimator(Matrix startMatrix,Matrix endMatrix){
        this(startMatrix,endMatrix,200);
    }
    public MatrixAnimator(Matrix startMatrix,Matrix endMatrix,long duration){
        startValues=new float[9];
        endValues=new float[9];
        currentValues=new float[9];
        matrix=new Matrix();
       setFloatValues(0,1);
       setDuration(duration);
       addUpdateListener(this);
       startMatrix.getValues(startValues);
       endMatrix.getValues(endValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float frac = (float) animation.getAnimatedValue();
        for (int i=0;i<9;i++){
            // Example: a start value of 100, an end value of 300 and a frac of 0.25 give 100 + 200
            // × 0.25 = 150.
            currentValues[i]=startValues[i]+(endValues[i]-startValues[i])*frac;
        }
        // Without a listener the values are still computed, but the matrix is not updated.
        if (listener!=null){
            matrix.setValues(currentValues);
            listener.onMatrixChanged(matrix);
        }

        // This fires only on a frame whose animated value is exactly 1.
        if (frac==1&&listener!=null){
            listener.onAnimationEnd();
        }

    }
    public interface AnimationListener{
         void onMatrixChanged(Matrix newMatrix);
         void onAnimationEnd();
    }
}
