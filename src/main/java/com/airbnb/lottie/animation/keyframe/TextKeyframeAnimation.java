/*
 * Picks the text document shown at a keyframe by stepping rather than blending. The start value
 * holds until progress is exactly 1, and then the end value is used. A value callback installed
 * through the parent replaces that choice. setStringValueCallback wraps a string-only callback so
 * that it sees only the text of each end, and it merges the returned string into a document that
 * copies every other style field from the current keyframe.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation<DocumentData> {
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> list) {
        super(list, 0);
    }

    @Override
    public DocumentData getValue(Keyframe<DocumentData> keyframe, float f) {
        if (this.valueCallback != null) {
            float f2 = keyframe.startFrame;
            Float f3 = keyframe.endFrame;
            // A keyframe with no endFrame is reported to the callback as ending at
            // Float.MAX_VALUE.
            float floatValue = f3 == null ? Float.MAX_VALUE : f3.floatValue();
            DocumentData documentData = keyframe.startValue;
            DocumentData documentData2 = keyframe.endValue;
            // With no end value, the start value is passed as both ends, so the callback never
            // receives a null end.
            if (documentData2 == null) {
                documentData2 = documentData;
            }
            return this.valueCallback.getValueInternal(f2, floatValue, documentData, documentData2, f, getInterpolatedCurrentKeyframeProgress(), getProgress());
        }
        // Without a callback, progress 0.99 still returns startValue. Only 1.0 with a non-null
        // endValue switches to the end.
        return f == 1.0f && keyframe.endValue != null ? keyframe.endValue : keyframe.startValue;
    }
    public void setStringValueCallback(com.airbnb.lottie.value.LottieValueCallback<String> valueCallback) {
        // This frame info and document are made once and refilled on every frame, so the returned
        // DocumentData changes on the next call.
        final com.airbnb.lottie.value.LottieFrameInfo<String> stringFrameInfo = new com.airbnb.lottie.value.LottieFrameInfo<>(0);
        final com.airbnb.lottie.model.DocumentData documentData = new com.airbnb.lottie.model.DocumentData(0);
        super.setValueCallback(new com.airbnb.lottie.value.LottieValueCallback<DocumentData>() {
            @Override
            public com.airbnb.lottie.model.DocumentData getValue(LottieFrameInfo<DocumentData> frameInfo) {
                stringFrameInfo.set(frameInfo.getStartFrame(), frameInfo.getEndFrame(), frameInfo.getStartValue().text, frameInfo.getEndValue().text, frameInfo.getLinearKeyframeProgress(), frameInfo.getInterpolatedKeyframeProgress(), frameInfo.getOverallProgress());
                String str = valueCallback.getValue(stringFrameInfo);
                // Uses the same stepping rule as getValue, so the style follows the start value
                // until interpolated progress reaches 1.
                com.airbnb.lottie.model.DocumentData data = frameInfo.getInterpolatedKeyframeProgress() == 1.0f?frameInfo.getEndValue():frameInfo.getStartValue();
                documentData.set(str, data.fontName, data.size, data.justification, data.tracking, data.lineHeight, data.baselineShift, data.color, data.strokeColor, data.strokeWidth, data.strokeOverFill, data.boxPosition, data.boxSize);
                return documentData;
            }
        });
    }

    public TextKeyframeAnimation(List list, int ignored) {
        super(list, 0);
    }
}
