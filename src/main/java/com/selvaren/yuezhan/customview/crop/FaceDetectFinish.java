/*
 * Runs FaceDetectTask's results on the thread of the handler it was posted to. It adds one
 * highlight box per detected face, or one default box when none were found, redraws the crop view,
 * then makes the first box the current crop and focuses it.
 */
package com.selvaren.yuezhan.customview.crop;

class FaceDetectFinish implements Runnable {

    final FaceDetectTask detectTask;

    FaceDetectFinish(FaceDetectTask task) {
        detectTask = task;
    }

    @Override
    public void run() {
        // True only for two or more faces; one or zero leaves it false.
        detectTask.cropImage.mWaitingToPick = detectTask.faceCount > 1;
        // Each face found gets its own box; with none, a centred default box is used.
        for (int i = 0; i < detectTask.faceCount; i++) {
            detectTask.handleFace(detectTask.faces[i]);
        }
        if (detectTask.faceCount == 0) {
            detectTask.addDefaultHighlight();
        }
        detectTask.cropImage.imageView.invalidate();
        // The box at index 0 becomes mCrop and takes focus; the size check keeps get(0) from
        // throwing on an empty list.
        if (detectTask.cropImage.imageView.mHighlightViews.size() > 0) {
            detectTask.cropImage.mCrop = detectTask.cropImage.imageView.mHighlightViews.get(0);
            detectTask.cropImage.mCrop.setFocus(true);
        }
        if (detectTask.faceCount > 1) {}
    }
}
