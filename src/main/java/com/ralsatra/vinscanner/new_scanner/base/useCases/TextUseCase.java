/*
 * Runs ML Kit Latin text recognition on each camera frame and reports every recognized line as a
 * separate string. Blocks are walked in recognizer order and their lines flattened; for example,
 * two blocks with two lines and one line give three strings.
 */
package com.ralsatra.vinscanner.new_scanner.base.useCases;

import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.ArrayList;
import java.util.List;

public class TextUseCase extends CameraUseCase {

    private final TextRecognizer recognizer;

    public TextUseCase(CameraUseCase.OnUseCaseResultListener listener) {
        super(listener);
        this.recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        Image mediaImage = image.getImage();
        if (mediaImage != null) {
            InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());
            // Closing the frame is tied to completion, so it runs after both success and failure.
            recognizer
                    .process(inputImage)
                    .addOnCompleteListener(result -> image.close())
                    .addOnSuccessListener(visionText -> {
                        // Frames with no text blocks produce no callback.
                        if (!visionText.getTextBlocks().isEmpty()) {
                            List<String> strings = new ArrayList<>();
                            for (Text.TextBlock textBlock : visionText.getTextBlocks()) {
                                if (!textBlock.getLines().isEmpty()) {
                                    for (Text.Line line : textBlock.getLines()) {
                                        strings.add(line.getText());
                                    }
                                }
                            }

                            // The list can reach the listener empty only if every block had no
                            // lines.
                            getListener().onUseCaseResult(strings);
                        }
                    });
        }
    }
}
