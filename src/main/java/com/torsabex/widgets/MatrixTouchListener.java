package com.torsabex.widgets;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zooms and drags a MatrixImageView by editing its image matrix. Every event also goes to
 * the view's gesture detector, except a second finger in ANIM mode.
 */
public class MatrixTouchListener implements View.OnTouchListener {
    final MatrixImageView imageView;

    /**
     * maxScale caps the absolute X scale of the image matrix. zoomInScale is the factor toggleZoom
     * applies on top of the base matrix.
     */
    float maxScale;
    float zoomInScale;

    private int touchMode;
    private static final int IDLE = 0;
    private static final int TOUCH = 1;
    private static final int ZOOM = 2;
    private static final int ANIM = 3;

    private Matrix workMatrix;

    /** Current point being touched */
    private PointF lastPoint;

    /** Distance between two fingers */
    private float lastDistance;

    /**
     * Constructor.
     * @param imageView
     */
    public MatrixTouchListener(MatrixImageView imageView) {
        this.imageView = imageView;

        maxScale = 6f;
        zoomInScale = 2f;

        touchMode = IDLE;

        workMatrix = new Matrix();

        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean isConsumed = true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH;
                lastPoint.set(e.getX(), e.getY());
                beginTouch();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // In ANIM mode (CENTER scale type) a second finger starts no zoom. The event
                // returns early and skips the gesture detector.
                if (touchMode != ANIM) {
                    touchMode = ZOOM;
                    // Baseline for the first move. Each zoom step is the ratio to the previous
                    // spacing.
                    lastDistance = spacing(e);
                    break;
                }
                return isConsumed;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only zoom-outs below the base scale are undone. A zoom-in stays after the
                // fingers lift.
                restoreBaseMatrix();
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == ZOOM) {
                    zoom(e);
                } else if (touchMode == TOUCH) {
                    drag(e);
                }
                break;
        }

        // The detector's result replaces the default true, so it decides whether the event is
        // consumed.
        isConsumed = imageView.gestureDetector.onTouchEvent(e);

        return isConsumed;
    }

    /**
     * Drag the view, matching the movement of the finger. If the translation causes the view
     * to go outside of the frame, the overflow will be compensated.
     * @param currentPointer Point that is being touched.
     */
    public void drag(MotionEvent currentPointer) {
        // At the base scale the image cannot be dragged.
        if (!isScaled())
            return;

        float dx = currentPointer.getX() - lastPoint.x;
        float dy = currentPointer.getY() - lastPoint.y;

        // Bail out if the movement is really small.
        if (Math.sqrt(dx * dx + dy * dy) > 10) {
            // lastPoint moves only once the finger is more than 10 px away, so slow moves add up
            // instead of being lost.
            lastPoint.set(currentPointer.getX(), currentPointer.getY());
            workMatrix.set(imageView.getImageMatrix());

            float matrixValues[] = new float[9];
            workMatrix.getValues(matrixValues);
            dx = constrainDeltaX(matrixValues, dx);
            dy = constrainDeltaY(matrixValues, dy);
            workMatrix.postTranslate(dx, dy);
            imageView.setImageMatrix(workMatrix);
        }
    }

    /**
     * Return true if the current scale is not the same as the scale when the view is not scaled.
     * @return
     */
    private boolean isScaled() {
        float currentValue[] = new float[9];
        imageView.getImageMatrix().getValues(currentValue);

        float defaultValue[] = new float[9];
        imageView.baseMatrix.getValues(defaultValue);

        return currentValue[Matrix.MSCALE_X] != defaultValue[Matrix.MSCALE_X];
    }

    /**
     * Computes the necessary delta to keep the canvas view within the bounds of the drawing view.
     * @param matrixValues
     * @param dy
     * @return
     */
    private float constrainDeltaY(float[] matrixValues, float dy) {
        // Keeps MTRANS_Y within [-(imageHeight*scale - viewHeight), 0]. Example: a 1000 px image
        // at scale 2 in an 800 px view allows -1200..0, so from -1100 a dy of -200 is cut to -100.
        // Content shorter than the view never moves vertically.
        float viewArea = imageView.getHeight();

        // Not enough content to fill the view.
        if (imageView.imageHeight * matrixValues[Matrix.MSCALE_Y] < viewArea) {
            dy = 0;
        } else if (matrixValues[Matrix.MTRANS_Y] + dy > 0) {
            dy = -matrixValues[Matrix.MTRANS_Y];
        } else if (matrixValues[Matrix.MTRANS_Y] + dy < -(imageView.imageHeight
                * matrixValues[Matrix.MSCALE_Y] - viewArea)) {
            dy = -(imageView.imageHeight * matrixValues[Matrix.MSCALE_Y] - viewArea)
                    - matrixValues[Matrix.MTRANS_Y];
        }

        return dy;
    }

    /**
     * Computes the necessary delta to keep the canvas view within the bounds of the drawing view.
     * @param matrixValues
     * @param dx
     * @return
     */
    private float constrainDeltaX(float[] matrixValues, float dx) {
        // Same rule on X, using imageWidth and the view width.
        float viewArea = imageView.getWidth();

        // Not enough content to fill the view.
        if (imageView.imageWidth * matrixValues[Matrix.MSCALE_X] < viewArea) {
            dx = 0;
        } else if (matrixValues[Matrix.MTRANS_X] + dx > 0) {
            dx = -matrixValues[Matrix.MTRANS_X];
        } else if (matrixValues[Matrix.MTRANS_X] + dx < -(imageView.imageWidth
                * matrixValues[Matrix.MSCALE_X] - viewArea)) {
            dx = -(imageView.imageWidth * matrixValues[Matrix.MSCALE_X] - viewArea)
                    - matrixValues[Matrix.MTRANS_X];
        }

        return dx;
    }

    /**
     * Scale the image as the user moves two fingers apart or together.
     *
     * @param currentPointer Point where the touch is taking place.
     */
    private void zoom(MotionEvent currentPointer) {
        if (currentPointer.getPointerCount() < 2)
            return;

        float distance = spacing(currentPointer);
        // Spacings of 10 px or less are ignored, so lastDistance only takes values above 10 here.
        if (distance > 10f) {
            // A spacing change from 200 to 220 gives 1.1. The spacing is re-based on each move, so
            // the steps multiply.
            float scale = distance / lastDistance;

            lastDistance = distance;

            workMatrix.set(imageView.getImageMatrix());

            float[] values = new float[9];
            workMatrix.getValues(values);

            applyScale(scale, values);

            imageView.setImageMatrix(workMatrix);
        }
    }

    /**
     * Scales the image, capped at the maximum scale. The scale will change
     * around the centre of the view.
     * @param scale
     * @param matrixValues
     * @return
     */
    private float applyScale(float scale, float[] matrixValues) {
        // Only the upper bound is enforced: at scale 5, a factor of 1.5 (7.5) becomes 6/5 = 1.2.
        // Shrinking below the base is undone on finger-up.
        if (matrixValues[Matrix.MSCALE_X] * scale > maxScale) {
            scale = maxScale / matrixValues[Matrix.MSCALE_X];
        }

        workMatrix.postScale(scale, scale, imageView.getWidth() / 2, imageView.getHeight() / 2);

        return scale;
    }

    /**
     * Restore base matrix if the scale is smaller than the base scale.
     */
    private void restoreBaseMatrix() {
        if (isBelowBaseScale()) {
            workMatrix.set(imageView.baseMatrix);
            imageView.setImageMatrix(workMatrix);
        }
    }

    /**
     * Returns if the current image scale is below the base scale.
     *
     * @return
     */
    private boolean isBelowBaseScale() {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        float currentScale = values[Matrix.MSCALE_X];

        // Only X scales are compared. The array is reused for the base values after the current
        // scale is read.
        imageView.baseMatrix.getValues(values);
        float baseScale = values[Matrix.MSCALE_X];

        return currentScale < baseScale;
    }

    /**
     * Start a touch event. Changes the image view's scale type and decides how to process this
     * touch event.
     */
    private void beginTouch() {
        // ImageView applies setImageMatrix only in MATRIX scale type, so it switches before any
        // drag or zoom. A CENTER image is left alone and its touches go to ANIM mode.
        if (imageView.getScaleType() != ImageView.ScaleType.CENTER) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        } else {
            touchMode = ANIM;
        }
    }

    /**
     * Computes the distance between two fingers.
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers and uses the first two pointer indices.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Resets to the base matrix if the image is scaled, otherwise zooms in around the
     * centre of the view.
     */
    public void toggleZoom() {
        // Always starts from the base matrix, comparing X scales with exact float equality. A
        // scaled image returns to base; otherwise the base is scaled by zoomInScale (2) around the
        // view centre.
        float scale;

        if (isScaled()) {
            scale = 1;
        } else {
            scale = zoomInScale;
        }

        workMatrix.set(imageView.baseMatrix);
        workMatrix.postScale(scale, scale, imageView.getWidth() / 2, imageView.getHeight() / 2);
        imageView.setImageMatrix(workMatrix);
    }
}
