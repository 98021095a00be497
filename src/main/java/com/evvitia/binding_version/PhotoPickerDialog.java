/*
 * Builds a three-button chooser that sends the user either to a camera app or to the gallery
 * picker, and turns a picked or captured image into a smaller JPEG file. Camera flows first create
 * an empty file in the app's external pictures directory and expose it through FileProvider as the
 * camera's output URI. They also store the file's path in the shared static photoPath, so the
 * caller can find the image when the activity result arrives. Gallery flows return the chosen
 * image through the result intent instead, which getCompressedFilePath can then resample and
 * rewrite.
 */
package com.evvitia.binding_version;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evvitia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/* Utilities to facilitate implementation of photo pick using camera or as an existing file,
 */
public final class PhotoPickerDialog {

    /**
     * Result code for gallery picks, used by build(Fragment) and both pickPhotoFromGallery
     * methods; callers compare it in onActivityResult.
     */
    public static final int PICK_PHOTO_REQUEST_CODE = 476;

    public static final int CAPTURE_PHOTO_REQUEST_CODE = 4455;

    /**
     * Shared by every camera flow and overwritten by each one that sets up its output file, so it
     * must be read after the capture result arrives and before another capture is started.
     */
    public static String photoPath;

    /**
     * imagePickerCodes holds the gallery request code at index 0 and the camera request code at
     * index 1; build(fragment) passes {476, 4455} in that order.
     */
    public static AlertDialog build(AppCompatActivity context, int[] imagePickerCodes) {
        return build(context, (dialog, which) -> moveToPictureCreator(context, getCameraIntent(context), imagePickerCodes[1]),
                (dialog, which) -> moveToPictureCreator(context, getGalleryIntent(), imagePickerCodes[0]));
    }

    public static AlertDialog build(final Fragment fragment, int[] imagePickerCodes) {
        return build(fragment.getActivity(), (dialog, which) -> moveToPictureCreator(fragment, getCameraIntent((AppCompatActivity) fragment.getActivity()), imagePickerCodes[1]),
                (dialog, which) -> moveToPictureCreator(fragment, getGalleryIntent(), imagePickerCodes[0]));
    }

    public static AlertDialog build(Fragment fragment) {
        return build(fragment, new int[]{PICK_PHOTO_REQUEST_CODE, CAPTURE_PHOTO_REQUEST_CODE});
    }

    /**
     * The builder's show() both creates and displays the dialog, so the returned dialog is already
     * on screen.
     */
    public static AlertDialog build(Context context, DialogInterface.OnClickListener takePictureListener,
                                    DialogInterface.OnClickListener selectInGalleryListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FleetDialogTheme);
        // The negative button starts the camera and the positive button opens the gallery; the
        // neutral button only dismisses.
        builder.setMessage(R.string.dialog_photo_capture_methods_message)
                .setNegativeButton(R.string.dialog_photo_capture_methods_take_picture, takePictureListener)
                .setPositiveButton(R.string.dialog_photo_capture_methods_select_in_gallery, selectInGalleryListener)
                .setNeutralButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder.show();
    }

    private static void moveToPictureCreator(AppCompatActivity context, Intent intent, int requestCode) {
        // A null intent means no camera app resolved or the output file could not be made, so the
        // button tap just does nothing.
        if (intent == null)
            return;
        context.startActivityForResult(intent, requestCode);
    }

    private static void moveToPictureCreator(Fragment fragment, Intent intent, int requestCode) {
        if (intent == null)
            return;
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent getGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static void pickPhotoFromGallery(final Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PICK_PHOTO_REQUEST_CODE);
    }

    public static void pickPhotoFromGallery(final AppCompatActivity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PICK_PHOTO_REQUEST_CODE);
    }

    private static Intent capturePhotoFromCamera(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                // The format string only sets the file suffix, here ".png".
                photoFile = createImageFile(context, Bitmap.CompressFormat.PNG.name().toLowerCase());
            } catch (IOException ex) {
                return null;
            }
            if (photoFile == null)
                return null;
            Uri photoURI = FileProvider.getUriForFile(context,
                    "com.evvitia.fileprovider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            photoPath = photoFile.getAbsolutePath();
        } else
            return null;
        return intent;
    }

    private static Intent getCameraIntent(AppCompatActivity activity) {
        // Returns null when no activity can handle image capture or the output file cannot be
        // created; otherwise it returns a capture intent that already has its output URI and sets
        // photoPath.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = createImageFile(activity, Bitmap.CompressFormat.PNG.name().toLowerCase());
            } catch (IOException ex) {
                // Error occurred while creating the File
                return null;
            }
            if (photoFile == null)
                return null;
            // Continue only if the File was successfully created
            Uri photoURI = FileProvider.getUriForFile(activity,
                    "com.evvitia.fileprovider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Grant every camera app access to the output uri
            List<ResolveInfo> resInfoList = activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // The camera app writes the full-size image to EXTRA_OUTPUT, so every activity that
            // matches the intent is granted read and write access to the FileProvider URI before
            // launch.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Set only after the URI and grants are in place, so photoPath is not changed on the
            // early-return paths.
            photoPath = photoFile.getAbsolutePath();
        } else
            return null;
        return intent;
    }

    /**
     * Unlike getCameraIntent, this starts the activity itself with the fixed capture code and
     * silently does nothing when there is no camera app or file creation fails.
     */
    public static void capturePhotoFromCamera(final AppCompatActivity fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(fragment.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(fragment, Bitmap.CompressFormat.PNG.name().toLowerCase());
            } catch (IOException ex) {
                // The failure is only logged; photoFile stays null and the null check below skips
                // the launch.
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(fragment,
                        "com.evvitia.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Grant every camera app access to the output uri
                List<ResolveInfo> resInfoList = fragment.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    fragment.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                photoPath = photoFile.getAbsolutePath();
                fragment.startActivityForResult(intent, CAPTURE_PHOTO_REQUEST_CODE);
            }
        }
    }

    /**
     * Same flow as the activity version, but it resolves and grants through the fragment's
     * activity and names the output file with a ".jpeg" suffix.
     */
    public static void capturePhotoFromCamera(final Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(fragment.getActivity(),
                        Bitmap.CompressFormat.JPEG.name().toLowerCase());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(fragment.getActivity(),
                        "com.evvitia.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Grant every camera app access to the output uri
                List<ResolveInfo> resInfoList = fragment.getActivity().getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    fragment.getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                photoPath = photoFile.getAbsolutePath();
                fragment.startActivityForResult(intent, CAPTURE_PHOTO_REQUEST_CODE);
            }
        }
    }

    /**
     * The caller supplies both the output file and the request code; a null file means nothing is
     * launched and photoPath is left unchanged.
     */
    public static void capturePhotoFromCamera(final AppCompatActivity context, final Fragment fragment, int requestCode, File photoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(context,
                        "com.evvitia.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Grant every camera app access to the output uri
                List<ResolveInfo> resInfoList = fragment.getActivity().getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    fragment.getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                photoPath = photoFile.getAbsolutePath();
                // The result goes to the fragment, so its onActivityResult must match the given
                // requestCode.
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * File.createTempFile inserts random characters between prefix and suffix, so two calls in the
     * same second still get distinct names; if the external directory is null, Java falls back to
     * its default temporary directory.
     */
    private static File createImageFile(Context context, String imageFormat) throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        File storageDir;
        storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image;
        image = File.createTempFile(
                timeStamp,    /* prefix */
                "." + imageFormat,   /* suffix */
                storageDir     /* directory */
        );
        return image;
    }

    /**
     * Resolves a content URI to a file path through Utils and then runs the path-based overload.
     */
    public static String getCompressedFilePath(Context context, Uri imageUri) {
        String imagePath = Utils.getRealPathFromURI(context, imageUri);
        return getCompressedFilePath(context, imagePath);
    }

    public static String getCompressedFilePath(Context context, String imagePath) {
        Bitmap bmSelectedImage;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, so a 4000x3000 photo
        // becomes 1000x750, one sixteenth of the pixels.
        options.inSampleSize = 4;
        // decodeFile returns null if the file is missing or cannot be decoded; the compress and
        // recycle calls then throw, both catch blocks set the result to null, and the method
        // returns null.
        bmSelectedImage = BitmapFactory.decodeFile(imagePath, options);
        File file = null;
        FileOutputStream outputStream = null;
        String outImage;
        try {
            // The smaller copy is always written as a new ".jpeg" file beside the other app
            // images; the source file is not changed.
            file = createImageFile(context, Bitmap.CompressFormat.JPEG.name().toLowerCase());
            outputStream = new FileOutputStream(file);
            // Quality 100 keeps JPEG loss low, so the size saving comes almost entirely from the
            // sampling above.
            bmSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outImage = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            outImage = null;
        } finally {
            // Closing the stream and recycling the bitmap run on both success and failure, which
            // frees the decoded pixels even when writing failed.
            try {
                if (outputStream != null)
                    outputStream.close();
                bmSelectedImage.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while closing also discards the path, because the written file may be
                // incomplete.
                outImage = null;
            }
        }
        return outImage;
    }
}
