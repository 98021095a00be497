/*
 * Holds the PhotoEditor built by setupPhotoEditor and the current brush colour, which starts as
 * the first palette entry. setupPhotoEditor must run before any brush, undo, clear, dialog or save
 * call, because each of those dereferences the editor. The colour dialog and the text dialog share
 * one palette adapter. After a colour pick, or when the text dialog closes, backToBrush turns
 * brush mode back on and reports mark 0. prepareImage decodes with a power-of-two sample size and
 * EXIF rotation, and sendResultAndFinish packs the result intent and ends the activity.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.databinding.DialogAddTextBinding;
import com.ralsatra.inspection.databinding.ItemColorPickerBinding;

import java.io.IOException;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Drives the PhotoEditor for PhotoEditorActivity: brush, eraser, colour and text dialogs, undo, the
 * decoding of local photos and the activity result. Panel marks: 0 brush, 1 text, 2 palette,
 * 3 eraser, 4 undo.
 */
public class PhotoEditorPresenter {

    public interface UpdatePanelCallback {
        void updatePanel(int mark);
    }

    /**
     * Upper bound in pixels for the longer side of a decoded photo.
     */
    private static final int MAX_IMAGE_SIZE = 2048;

    /**
     * Colour resource ids, turned into colour ints only when used; this order is the order both
     * pickers show.
     */
    private static final int[] COLORS = {
            R.color.color_picker_red, R.color.color_picker_red_orange, R.color.color_picker_orange,
            R.color.color_picker_yellow, R.color.color_picker_yellow_green, R.color.color_picker_green,
            R.color.color_picker_sky_blue, R.color.color_picker_blue, R.color.color_picker_violet,
            R.color.color_picker_brown};

    private final AppCompatActivity activity;
    private PhotoEditor photoEditor;
    private String filePath;
    private UpdatePanelCallback updatePanelCallback;
    private int color;

    public PhotoEditorPresenter(AppCompatActivity activity) {
        this.activity = activity;
        this.color = ContextCompat.getColor(activity, COLORS[0]);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setupPhotoEditor(PhotoEditorView editorView) {
        // Replaces any earlier editor; the brush colour kept across calls is applied to the new
        // one.
        photoEditor = new PhotoEditor.Builder(activity, editorView).build();
        photoEditor.setBrushColor(color);
    }

    public void setUpdatePanelCallback(UpdatePanelCallback updatePanelCallback) {
        this.updatePanelCallback = updatePanelCallback;
    }

    public void setBrushMode(boolean isEnabled) {
        photoEditor.setBrushDrawingMode(isEnabled);
    }

    public void eraser() {
        photoEditor.brushEraser();
    }

    public void undo() {
        photoEditor.undo();
    }

    public void clear() {
        photoEditor.clearAllViews();
    }

    public void showColorPickerDialog() {
        RecyclerView colorsView = new RecyclerView(activity);
        colorsView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(colorsView).create();
        // The lambda captures dialog but runs only on a click, by which time it is assigned. A
        // pick changes the brush colour for later strokes, closes the dialog and returns to brush
        // mode.
        colorsView.setAdapter(new ColorPickerAdapter(pickedColor -> {
            color = pickedColor;
            photoEditor.setBrushColor(color);
            dialog.dismiss();
            backToBrush();
        }));
        dialog.show();
    }

    public void showTextEditorDialog() {
        DialogAddTextBinding binding = DialogAddTextBinding.inflate(activity.getLayoutInflater());
        // A one-element array, so the click lambdas can change it. It starts at the brush colour
        // but is local, so a pick here colours only the added text and leaves the brush alone.
        int[] textColor = {color};
        binding.addTextEditText.setTextColor(textColor[0]);
        binding.addTextColorPickerRecyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.addTextColorPickerRecyclerView.setAdapter(new ColorPickerAdapter(pickedColor -> {
            textColor[0] = pickedColor;
            binding.addTextEditText.setTextColor(pickedColor);
        }));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.addTextDoneTv.setOnClickListener(v -> {
            String text = binding.addTextEditText.getText().toString().trim();
            // Blank or whitespace-only text adds nothing, yet the dialog still closes and brush
            // mode returns.
            if (!text.isEmpty()) {
                photoEditor.addText(text, textColor[0]);
            }
            dialog.dismiss();
            backToBrush();
        });
        dialog.show();
    }

    private void backToBrush() {
        setBrushMode(true);
        // The callback is optional; brush mode is switched on even when none is registered.
        if (updatePanelCallback != null) {
            updatePanelCallback.updatePanel(0);
        }
    }

    /**
     * Decodes a local photo at most MAX_IMAGE_SIZE on its longer side, upright per its EXIF tag.
     */
    public Bitmap prepareImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: 5000x3000 gives 5000, then
        // 2500, then 1250, which is within 2048, so the sample is 4 and the result is about
        // 1250x750. An unreadable file leaves both sizes at -1, so the loop never runs and the
        // second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return prepareImage(path, options);
    }

    public Bitmap prepareImage(String path, BitmapFactory.Options options) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or is not a decodable image, and callers must handle it.
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Yields 0, 90, 180 or 270 from the orientation tag; a read error leaves 0, and the
            // bitmap is returned as decoded.
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels; width and height swap for 90 and 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void saveFile(String path, PhotoEditor.OnSaveListener listener) {
        // The path is recorded before saving, whatever result the listener later reports.
        this.filePath = path;
        photoEditor.saveAsFile(path, listener);
    }

    /**
     * The result MediaManager reads for request 20: the saved photo, the url it was edited from, and
     * the question and order the caller passed in.
     */
    public void sendResultAndFinish(String parentUrl, String path) {
        Intent source = activity.getIntent();
        Intent intent = new Intent();
        intent.putExtra("media_file_path", path);
        intent.putExtra("media_type", "picture");
        intent.putExtra("parent_url", parentUrl);
        // Copied from the launching intent; null when the caller gave none.
        intent.putExtra("question_id", source.getStringExtra("question_id"));
        // -1 stands for an order the caller did not supply.
        intent.putExtra("order", source.getIntExtra("order", -1));
        activity.setResult(AppCompatActivity.RESULT_OK, intent);
        activity.finish();
    }

    private interface ColorPickedListener {
        void onColorPicked(int color);
    }

    private static class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

        private final ColorPickedListener listener;

        ColorPickerAdapter(ColorPickedListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached here, because RecyclerView adds the item view itself.
            return new ViewHolder(ItemColorPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The resource is resolved on each bind, and a click reports the resolved colour int,
            // not the resource id.
            int color = ContextCompat.getColor(holder.itemView.getContext(), COLORS[position]);
            holder.binding.colorPickerView.setBackgroundColor(color);
            holder.itemView.setOnClickListener(v -> listener.onColorPicked(color));
        }

        @Override
        public int getItemCount() {
            return COLORS.length;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemColorPickerBinding binding;

            ViewHolder(ItemColorPickerBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
