// Stand-in for Play Services Vision's TextRecognizer (not served): reads text with
// stubs.recognizers.Decoders, one block per line.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import stubs.recognizers.Decoders;

public final class TextRecognizer extends Detector<TextBlock> {

    private TextRecognizer() {
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) {
        Frame.Metadata m = frame.getMetadata();
        Decoders.Luminance grey = Decoders.Luminance.fromPlane(frame.getGrayscaleImageData(), m.getWidth(), 1, m.getWidth(), m.getHeight());
        SparseArray<TextBlock> found = new SparseArray<>();
        // Each line read becomes its own block, unlike Mobile Vision, whose text blocks group
        // several lines.
        for (Decoders.Line line : Decoders.text(grey)) found.append(found.size(), new TextBlock(line.text, line.bounds));
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
