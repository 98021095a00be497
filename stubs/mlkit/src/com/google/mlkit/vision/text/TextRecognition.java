// Stand-in for ML Kit's TextRecognition entry point, replacing the library class: the ML Kit text
// model needs Google Play services or native code that can't run here, so the recognizer it hands
// out reads text with stubs.recognizers.Decoders (glyphs matched against the machine's fonts).
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import stubs.recognizers.Decoders;
import stubs.recognizers.Inputs;

public class TextRecognition {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "text-stand-in");
        t.setDaemon(true);
        return t;
    });

    private TextRecognition() {
    }

    @NonNull
    public static TextRecognizer getClient(@NonNull TextRecognizerOptionsInterface options) {
        // The options are ignored: every client gets the same reader of capitals and digits,
        // whereas ML Kit picks a model by the options given.
        return new Recognizer();
    }

    private static final class Recognizer implements TextRecognizer {
        @NonNull
        @Override
        public Task<Text> process(@NonNull InputImage image) {
            return Tasks.call(WORKER, () -> {
                List<Text.TextBlock> blocks = new ArrayList<>();
                StringBuilder all = new StringBuilder();
                for (Decoders.Line found : Decoders.text(Inputs.luminance(image))) {
                    List<Point> corners = corners(found.bounds);
                    Text.Line line = new Text.Line(found.text, found.bounds, corners, "und", null,
                            Collections.emptyList(), 0f, 1f);
                    // Each block holds exactly one line, and that line no elements, unlike ML Kit,
                    // which groups lines into blocks and splits lines into words.
                    blocks.add(new Text.TextBlock(found.text, found.bounds, corners, "und", null, Arrays.asList(line)));
                    if (all.length() > 0) all.append('\n');
                    all.append(found.text);
                }
                return new Text(all.toString(), blocks);
            });
        }

        private static List<Point> corners(Rect r) {
            return Arrays.asList(new Point(r.left, r.top), new Point(r.right, r.top), new Point(r.right, r.bottom), new Point(r.left, r.bottom));
        }

        @NonNull @Override public Task<Text> process(@NonNull MlImage image) { return Tasks.forException(new UnsupportedOperationException("MlImage")); }
        @NonNull @Override public Task<Text> process(@NonNull Bitmap bitmap, int rotation) { return process(InputImage.fromBitmap(bitmap, rotation)); }
        @NonNull @Override public Task<Text> process(@NonNull Image image, int rotation) { return process(InputImage.fromMediaImage(image, rotation)); }
        @NonNull @Override public Task<Text> process(@NonNull Image image, int rotation, @NonNull Matrix matrix) { return process(InputImage.fromMediaImage(image, rotation, matrix)); }
        @NonNull @Override public Task<Text> process(@NonNull ByteBuffer buffer, int width, int height, int rotation, int format) { return process(InputImage.fromByteBuffer(buffer, width, height, rotation, format)); }
        @Override public int getDetectorType() { return Detector.TYPE_TEXT_RECOGNITION; }
        @NonNull @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
        @Override public void close() { }
    }
}
