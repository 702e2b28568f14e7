/*
 * Keeps the list of crop rectangles, draws each one through the current image matrix and turns
 * touches into changes on them. A press either picks one rectangle, when CropImage is waiting for
 * a pick among several faces, or grabs whichever part of a rectangle the press lands on; later
 * moves are passed on as small steps in view pixels until the finger lifts. Nothing reacts to
 * touch until CropImage has linked itself through setCropImage.
 */
package com.selvaren.yuezhan.customview.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's image view: draws the crop rectangles over the image and lets a finger pick
 * one (while the crop is waiting for a pick among several faces), move it, or drag one of its edges.
 */
public class CropImageView extends ImageViewTouchBase {

    /**
     * Package-visible so CropImage can clear it when a new image is set.
     */
    final List<HighlightView> mHighlightViews = new ArrayList<>();

    private CropImage mCropImage;
    private HighlightView mMotionHighlightView;
    /**
     * GROW_NONE is ignored by handleMotion, so this default means no drag is active.
     */
    private int mMotionEdge = HighlightView.GROW_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCropImage(CropImage cropImage) {
        mCropImage = cropImage;
    }

    void add(HighlightView hv) {
        mHighlightViews.add(hv);
        // Redraws so the new rectangle appears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangles follow the current zoom and pan.
        for (HighlightView hv : mHighlightViews) {
            // Set on every draw, since the matrix changes with each zoom or pan.
            hv.setMatrix(getImageMatrix());
            hv.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropImage == null) {
            // Returning false before linking lets the touch fall through to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mCropImage.mWaitingToPick) {
                    pick(event.getX(), event.getY());
                } else {
                    // The first rectangle in list order that the press hits wins when several
                    // overlap.
                    for (HighlightView hv : mHighlightViews) {
                        int edge = hv.getHit(event.getX(), event.getY());
                        if (edge != HighlightView.GROW_NONE) {
                            mMotionEdge = edge;
                            mMotionHighlightView = hv;
                            mLastX = event.getX();
                            mLastY = event.getY();
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMotionHighlightView != null) {
                    // Only the change since the last event is passed; e.g. a press at x=100 then
                    // moves to 110 and 115 give dx 10 and then 5.
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMotionHighlightView = null;
                mMotionEdge = HighlightView.GROW_NONE;
                break;
            default:
                break;
        }
        // Claiming the press keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Makes the rectangle under (x, y) the crop and drops the others. */
    private void pick(float x, float y) {
        for (HighlightView hv : mHighlightViews) {
            // A press that misses every rectangle changes nothing, so the crop stays waiting for a
            // pick.
            if (hv.getHit(x, y) != HighlightView.GROW_NONE) {
                mHighlightViews.clear();
                mHighlightViews.add(hv);
                hv.setFocus(true);
                mCropImage.mCrop = hv;
                mCropImage.mWaitingToPick = false;
                invalidate();
                // Returning right after changing the list keeps the loop from going on over it.
                return;
            }
        }
    }
}
