/*
 * Shows a photo and lets the user mark it up with brush, text, colour and eraser tools through a
 * presenter given the PhotoEditorView, then saves it as a new JPEG named from the request id. The
 * photo comes from the "photo_file" MediaFile extra. A local path is decoded by the presenter,
 * while a network path or url shows a 1x1 placeholder until Glide delivers the bitmap. In view
 * mode Save hands the url and the new path to presenter.sendResultAndFinish and Cancel finishes;
 * in edit mode Save writes and reloads the edits and Cancel clears them. Tool clicks and the
 * presenter's panel callback both go through changeButtonBackground, so at most one tool is
 * highlighted.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.google.android.flexbox.FlexboxLayout;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;

public class PhotoEditorActivity extends AppCompatActivity {

    public final static String TAG = "PhotoEditorActivity";

    private PhotoEditorView editorView;

    private PhotoEditorPresenter presenter;

    private Button editButton;
    private Button saveButton;
    private ImageButton brushButton;
    private ImageButton textButton;
    private ImageButton paletteButton;
    private ImageButton eraserButton;

    /**
     * Set by each saveImage call to the newly written file; Cancel in view mode deletes it.
     */
    private String photoFilePath;

    private FlexboxLayout editorButtonsLayout;

    private MediaFile file;

    private String requestId;

    /**
     * Decides what Save and Cancel do.
     */
    private boolean isEditModeEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false selects light system-bar icons.
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(false);
        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);


        RelativeLayout editorContainer = findViewById(R.id.editor_container);
        // Pads only the top and bottom by the system-bar insets, keeps the existing side padding,
        // and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(editorContainer, (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemBarsInsets.top, v.getPaddingRight(), systemBarsInsets.bottom);
            return insets;
        });

        editorButtonsLayout = findViewById(R.id.editor_buttons_container);
        editorView = findViewById(R.id.photo_editor_view);

        saveButton = findViewById(R.id.save_btn);
        editButton = findViewById(R.id.edit_btn);

        brushButton = findViewById(R.id.brush_btn);
        textButton = findViewById(R.id.text_btn);
        paletteButton = findViewById(R.id.palette_btn);
        eraserButton = findViewById(R.id.eraser_btn);

        View undoButton = findViewById(R.id.undo_btn);
        View cancelButton = findViewById(R.id.cancel_btn);

        // These listeners use presenter, which initPresenter assigns later in onCreate; clicks
        // cannot arrive before onCreate returns.
        undoButton.setOnClickListener(v -> presenter.undo());

        cancelButton.setOnClickListener(v -> cancel());

        saveButton.setOnClickListener(v -> handleSave());

        editButton.setOnClickListener(v -> setEditMode(true));

        // Each tool highlights itself before changing the presenter mode; palette and text turn
        // the brush off before opening their dialogs.
        brushButton.setOnClickListener(v -> {
            changeButtonBackground(v.getId());
            presenter.setBrushMode(true);
        });

        paletteButton.setOnClickListener(v -> {
            changeButtonBackground(v.getId());
            presenter.setBrushMode(false);
            presenter.showColorPickerDialog();
        });

        eraserButton.setOnClickListener(v -> {
            changeButtonBackground(v.getId());
            presenter.eraser();
        });

        textButton.setOnClickListener(v -> {
            changeButtonBackground(v.getId());
            presenter.setBrushMode(false);
            presenter.showTextEditorDialog();
        });

        // The file extra must be present, since loadPicture dereferences it without a check.
        file = getIntent().getParcelableExtra("photo_file");
        requestId = getIntent().getStringExtra("request_id");
        initPresenter();
        loadPicture();
    }

    private void initPresenter(){
        presenter = new PhotoEditorPresenter(this);
        presenter.setFilePath(this.photoFilePath);
        presenter.setupPhotoEditor(editorView);
        presenter.setUpdatePanelCallback(mark -> changeButtonBackground(getIdByMark(mark)));
    }

    // Maps a panel mark from the presenter to the id of the matching button.
    private int getIdByMark(int mark){
        // Mark 4 returns the undo id, which matches no tool button, so every tool is
        // unhighlighted. Unknown marks fall back to the brush.
        switch (mark){
            case 0:
                return brushButton.getId();
            case 1:
                return textButton.getId();
            case 2:
                return paletteButton.getId();
            case 3:
                return eraserButton.getId();
            case 4:
                return R.id.undo_btn;
            default:
                return brushButton.getId();
        }
    }

    private void loadPicture(){
        // A non-empty file path wins over the url; if both are empty, nothing is loaded.
        if(this.file.getFilePath() != null && !this.file.getFilePath().isEmpty()) {
            if(URLUtil.isNetworkUrl(this.file.getFilePath())){
                // The 1x1 bitmap stands in until the asynchronous load replaces it.
                editorView.getSource().setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                loadPhotoByUrl(this.file.getFilePath());
            } else {
                Bitmap bitmap = presenter.prepareImage(this.file.getFilePath());
                loadBitmap(bitmap);
            }
        } else if(this.file.getUrl() != null && !this.file.getUrl().isEmpty()){
            editorView.getSource().setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            loadPhotoByUrl(this.file.getUrl());
        }
    }

    private void loadPhotoByUrl(String url){
        // Glide is bound to this activity's lifecycle, and the callback swaps the loaded bitmap
        // into the editor.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        editorView.getSource().setImageBitmap(resource);
                    }
                });

    }


    public void cancel() {
        // In edit mode Cancel discards the edits and stays open; otherwise it deletes the last
        // saved file and closes.
        if (isEditModeEnabled) {
            presenter.clear();
            setEditMode(false);
        } else {
            FileUtils.delete(photoFilePath);
            finish();
        }
    }

    private void handleSave(){
        if (isEditModeEnabled) {
            saveEditedPhoto();
        } else {
            // The button stays disabled while saving to block repeat taps, and is re-enabled on
            // success or failure.
            changeSaveButton(false);
            saveImage(new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(@NonNull String updatedFilePath) {
                    file.setFilePath(updatedFilePath);
                    changeSaveButton(true);
                    // The result carries the original url together with the newly saved path.
                    presenter.sendResultAndFinish(file.getUrl(), updatedFilePath);
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    exception.printStackTrace();
                    changeSaveButton(true);
                }
            });
        }
    }

    private void saveEditedPhoto(){
        changeSaveButton(false);
        saveImage(new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String updatedFilePath) {
                // After a save the editor leaves edit mode and reloads the written file, so the
                // flattened image becomes the new base.
                file.setFilePath(updatedFilePath);
                setEditMode(false);
                changeSaveButton(true);
                Bitmap bitmap = presenter.prepareImage(file.getFilePath(), new BitmapFactory.Options());
                loadBitmap(bitmap);
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                exception.printStackTrace();
                changeSaveButton(true);
            }
        });
    }

    private void loadBitmap(Bitmap bitmap){
        // A null decode is ignored, and the current image stays.
        if(bitmap != null) {
            editorView.getSource().setImageBitmap(bitmap);
        }
    }

    private void saveImage(PhotoEditor.OnSaveListener listener){
        // Every save writes to a fresh path built from the request id with a ".jpg" ending,
        // replacing photoFilePath.
        File imageFile = new File(FileUtils.getFilePath(this, this.requestId, ".jpg"));
        this.photoFilePath = imageFile.getAbsolutePath();
        presenter.saveFile(this.photoFilePath, listener);
    }

    private void changeSaveButton(boolean isFinalStage){
        saveButton.setEnabled(isFinalStage);
        // White marks the enabled state, grey the disabled state during a save.
        saveButton.setTextColor(isFinalStage ? Color.WHITE : Color.GRAY);
    }

    private void setEditMode(boolean isEditModeEnabled) {
        this.isEditModeEnabled = isEditModeEnabled;
        // Edit mode hides the Edit button, shows the tools, relabels Save, and turns the brush on
        // and highlights it; leaving passes -1, which matches no id, so no tool stays highlighted.
        editButton.setVisibility(isEditModeEnabled ? View.INVISIBLE : View.VISIBLE);
        editButton.setEnabled(!isEditModeEnabled);
        saveButton.setText(isEditModeEnabled ? R.string.save : R.string.upload);
        editorButtonsLayout.setVisibility(isEditModeEnabled ? View.VISIBLE : View.GONE);
        presenter.setBrushMode(isEditModeEnabled);
        if(!isEditModeEnabled){
            changeButtonBackground(-1);
        } else {
            changeButtonBackground(brushButton.getId());
        }
    }

    private void changeButtonBackground(int id){
        // Each tool is compared to the given id, so a single id highlights at most one.
        brushButton.setBackgroundResource(id == brushButton.getId() ? R.drawable.shape_photo_editor_button_checked :
                R.drawable.shape_photo_editor_button_unchecked);
        textButton.setBackgroundResource(id == textButton.getId() ? R.drawable.shape_photo_editor_button_checked :
                R.drawable.shape_photo_editor_button_unchecked);
        paletteButton.setBackgroundResource(id == paletteButton.getId() ? R.drawable.shape_photo_editor_button_checked :
                R.drawable.shape_photo_editor_button_unchecked);
        eraserButton.setBackgroundResource(id == eraserButton.getId() ? R.drawable.shape_photo_editor_button_checked :
                R.drawable.shape_photo_editor_button_unchecked);
    }



}
