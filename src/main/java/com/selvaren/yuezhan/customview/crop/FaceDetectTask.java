/*
 * Finds up to three faces in the crop screen's bitmap and turns them into initial crop boxes.
 * run() captures the view's image matrix and detects on a copy shrunk to at most 256 pixels wide.
 * It maps results back through scale, recycles the copy and posts a FaceDetectFinish to
 * cropImage.handler, which calls handleFace for each face or addDefaultHighlight when there are
 * none.
 */
package com.selvaren.yuezhan.customview.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

class FaceDetectTask implements Runnable {
    final CropImage cropImage;
    /**
     * The array length caps detection at three faces; findFaces fills it from index 0, and
     * faceCount tells how many entries are valid.
     */
    FaceDetector.Face[] faces;
    int faceCount;
    /**
     * Holds the shrink factor during scaleBitmap and its inverse afterwards, so handleFace
     * multiplies detected coordinates back to full-bitmap size; a 1024-wide bitmap gives 0.25,
     * then 4.
     */
    float scale;
    Matrix imageMatrix;

    FaceDetectTask(CropImage image) {
        cropImage = image;
        scale = 1;
        faces = new FaceDetector.Face[3];
    }

    void handleFace(FaceDetector.Face f) {
        PointF midPoint = new PointF();

        // The box half-size is twice the eye distance in full-bitmap pixels: eyes 20 apart on the
        // small copy with scale 4 give r = 160, a 320-pixel square.
        int r = ((int) (f.eyesDistance() * scale)) * 2;
        f.getMidPoint(midPoint);
        midPoint.x *= scale;
        midPoint.y *= scale;

        int midX = (int) midPoint.x;
        int midY = (int) midPoint.y;

        HighlightView hv = new HighlightView(cropImage.imageView);

        final int width = cropImage.bitmap.getWidth();
        final int height = cropImage.bitmap.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        RectF faceRect = new RectF(midX, midY, midX, midY);
        faceRect.inset(-r, -r);
        // Each overflow shrinks the box evenly on all sides, keeping it centred on the face:
        // centre (50,100) with r 80 gives (-30,20,130,180), and insetting by 30 makes it
        // (0,50,100,150).
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }

        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }

        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right, faceRect.right - imageRect.right);
        }

        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom - imageRect.bottom);
        }

        hv.setup(imageMatrix, imageRect, faceRect, false, true);

        cropImage.imageView.add(hv);
    }

    final void addDefaultHighlight() {
        HighlightView hv = new HighlightView(cropImage.imageView);
        final int width = cropImage.bitmap.getWidth();
        final int height = cropImage.bitmap.getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        // Crop spans the shorter side, or is narrowed when the aspect ratio would exceed the image
        // height; height is half of it or follows the aspect ratio
        int cropWidth, cropHeight;
        if (cropImage.halfHeightCrop) {
            cropWidth = Math.min(width, height);
            cropHeight = cropWidth / 2;
        } else {
            cropWidth = Math.min(width, height);
            cropHeight = cropImage.aspectY * cropWidth / cropImage.aspectX;
            // Integer math: 800x600 with aspect 3:4 gives width 600 and height 800, too tall, so
            // height becomes 600 and width 450, placed at x 175, y 0.
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = cropImage.aspectX * cropHeight / cropImage.aspectY;
            }
        }

        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        hv.setup(imageMatrix, imageRect, cropRect, false, true);

        cropImage.imageView.add(hv);
    }

    private Bitmap scaleBitmap() {
        Bitmap faceBitmap;
        if (cropImage.bitmap == null) {
            faceBitmap = null;
        } else {
            // Bitmaps 256 pixels wide or narrower keep scale 1 and are detected at full size.
            if (cropImage.bitmap.getWidth() > 256) {
                scale = 256.0F / (float) cropImage.bitmap.getWidth();
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // With scale 1 the identity matrix can make createBitmap return the source bitmap
            // itself, which is why run compares the two before recycling.
            faceBitmap = Bitmap.createBitmap(cropImage.bitmap, 0, 0, cropImage.bitmap.getWidth(), cropImage.bitmap.getHeight(), matrix, true);
        }
        return faceBitmap;
    }

    @Override
    public void run() {
        // Captured before detection so every box added afterwards is set up with this same matrix.
        imageMatrix = cropImage.imageView.getImageMatrix();
        Bitmap faceBitmap = scaleBitmap();

        // Inverted only after scaleBitmap has used the shrink factor; handleFace relies on the
        // inverse.
        scale = 1.0F / scale;
        if (faceBitmap != null) {
            FaceDetector detector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), faces.length);
            // With a null bitmap nothing is detected and faceCount stays 0, so the default box is
            // used.
            faceCount = detector.findFaces(faceBitmap, faces);
        }

        if (faceBitmap != null && faceBitmap != cropImage.bitmap) {
            faceBitmap.recycle();
        }

        // View changes are left to FaceDetectFinish, which runs on cropImage.handler's thread.
        cropImage.handler.post(new FaceDetectFinish(this));
    }
}
