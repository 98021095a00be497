package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** J12 media: the photo editor draws on a captured photo and hands the saved picture back for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaTest {

    @Test
    public void photoEditorSavesTheEditedPhotoAsTheQuestionsNewPicture() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File photo = new File(app.getFilesDir(), "dashboard.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaFile file = new MediaFile();
        file.setFilePath(photo.getPath());
        Intent intent = new Intent(app, PhotoEditorActivity.class)
                .putExtra("photo_file", (Parcelable) file)
                .putExtra("request_id", "r1")
                .putExtra("question_id", "q-photo")
                .putExtra("order", 0);
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();

        activity.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editor_buttons_container).getVisibility());
        // a brush stroke across the photo, on the editor's drawing layer
        View layer = ((ViewGroup) activity.findViewById(R.id.photo_editor_view)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        assertTrue(layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));

        // Save in edit mode keeps the edits and leaves edit mode; Upload hands the picture back.
        activity.findViewById(R.id.save_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.editor_buttons_container).getVisibility());
        activity.findViewById(R.id.save_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("picture", result.getStringExtra("media_type"));
        assertEquals("q-photo", result.getStringExtra("question_id"));
        assertEquals(0, result.getIntExtra("order", -1));
        String saved = result.getStringExtra("media_file_path");
        assertNotNull(saved);
        assertNotEquals(photo.getPath(), saved);
        assertTrue(new File(saved).length() > 0);
    }
}
