/*
 * Keeps each question's Answer in the inspection up to date as the user answers, comments,
 * captures media, signs or scans, and saves the answers. The constructor picks a mode from the
 * offline option. In offline mode only the local repository exists, and answers and captured files
 * are saved on the device. In online mode a remote repository and a media upload manager are
 * created, and the upload manager reports back through onStart, onComplete and onFailure. The host
 * must call subscribePhotoManager before capture can work, forward activity and permission
 * results, and call unsubscribePhotoManager at the end.
 */
package com.ralsatra.inspection.ViewQuestion.Data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralsatra.inspection.Location.Communication.LocationRequestCallback;
import com.ralsatra.inspection.MediaCaptureManager.MediaListener;
import com.ralsatra.inspection.MediaCaptureManager.MediaManager;
import com.ralsatra.inspection.MediaUploadManager.FileUploadListener;
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager;
import com.ralsatra.inspection.MediaUploadManager.UploadLogger;
import com.ralsatra.inspection.Repository.Answers.Local.AnswersLocalRepository;
import com.ralsatra.inspection.Repository.Answers.Remote.AnswersRetrofitRepository;
import com.ralsatra.inspection.Repository.Answers.Remote.AnswersUploadCallback;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.PermissionActionScannerCallback;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.DynamicConfig;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.ralsatra.nfc_scanner.NfcUtils.NfcResultCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerDataManager implements InspectionAnswerCallback, FileUploadListener {

    /**
     * Supplies the options (offline flag, inspection id, media directory, gallery setting) and the
     * canvases.
     */
    private Inspection inspection;
    /**
     * A new list holding the same element objects as the inspection's issue set, so changes made
     * to answers found through it also show in the inspection.
     */
    private List<BaseElement> issues;
    /**
     * Shared with the upload manager in online mode, and set to null once unsubscribePhotoManager
     * stops it.
     */
    private UploadLogger logger;

    // Managers
    private MediaUploadManager mediaUploadManager;
    /**
     * Stays null until subscribePhotoManager runs, so capture, signature and result forwarding do
     * nothing before then.
     */
    private MediaManager captureManager;

    // Repository
    private AnswersRetrofitRepository retrofitRepository;
    /**
     * Only one repository is created, chosen by the offline flag in the constructor; the other
     * stays null.
     */
    private AnswersLocalRepository localRepository;

    private Context context;

    private DataManagerCallback dataManagerCallback;
    private MediaLoadCallback mediaLoadCallback;
    /**
     * Set by inspectionScanner so that later activity and permission results can be passed back to
     * the scanner.
     */
    private PermissionActionScannerCallback permissionActionScannerCallback;

    // Nfc
    private NfcResultCallback nfcResultCallback;
    /**
     * The NFC callbacks are only held here and handed out through their getters and setters.
     */
    private CurrentNfcStateCallback currentNfcStateCallback;
    private WriteNfcTextCallback writeNfcTextCallback;

    public AnswerDataManager(Context context, FirebaseAnalytics firebaseAnalytics, Inspection inspection) {
        this.context = context;
        this.inspection = inspection;
        logger = new UploadLogger(firebaseAnalytics, inspection.getOptions());
        issues = new ArrayList<>(inspection.getIssuesSet().getElements());
        // In offline mode no upload manager exists, so hasLoadingFile and hasFailedFiles return
        // false.
        if (inspection.getOptions().isInOfflineMode()) {
            localRepository = new AnswersLocalRepository(context, inspection.getOptions());
        } else {
            this.retrofitRepository = new AnswersRetrofitRepository(context, inspection.getOptions());
            mediaUploadManager = MediaUploadManager.registerMediaUploadManager(context);
            // Registering this object as the listener sends upload start, completion and failure
            // events to the methods below.
            mediaUploadManager.setFileUploadListener(this);
            mediaUploadManager.setLogger(logger);
        }
    }

    public void setLocationCallback(LocationRequestCallback locationCallback) {
        // In offline mode there is no remote repository, so the location callback is dropped.
        if (retrofitRepository != null) {
            retrofitRepository.setLocationRequestCallback(locationCallback);
        }
    }

    public void subscribePhotoManager() {
        subscribeCaptureManager();
    }

    private void subscribeCaptureManager() {
        captureManager = MediaManager.registerCaptureManager();
        // Permission and capture requests are passed on only if a DataManagerCallback is set;
        // otherwise they are dropped.
        captureManager.setMediaListener(new MediaListener() {

            @Override
            public void onPermissionRequested(int requestCode, String[] permissions) {
                if (dataManagerCallback != null) {
                    dataManagerCallback.requestPermission(requestCode, permissions);
                }
            }

            @Override
            public void onMediaCaptureRequested(int requestCode, Intent intent) {
                if (dataManagerCallback != null) {
                    dataManagerCallback.startPhoto(requestCode, intent);
                }
            }

            @Override
            public void onMediaCaptureDone(MediaFile mediaFile) {
                // A finished capture first marks the answer as loading and sends mediaStartLoad.
                // Online, the file is uploaded and the answer is completed later in onComplete.
                // Offline, everything is completed right here.
                if (mediaFile != null) {
                    updateMediaAnswer(mediaFile, true);
                    if (!inspection.getOptions().isInOfflineMode()) {
                        // If not in offline mode
                        mediaFile.setRequestId(inspection.getOptions().getInspectionId());
                        mediaUploadManager.uploadFile(context, mediaFile);
                    } else {
                        // Move file to Media dir
                        FileUtils.moveFileToDir(mediaFile, inspection.getOptions().getMediaDir());
                        // Save answer to local
                        Answer answer = findQuestionAnswer(mediaFile);
                        if (answer != null) {
                            // An additional file adds its local path to the medias list; a main
                            // file takes the single media URL slot.
                            if (mediaFile.isAdditional()) {
                                answer.getMedias().add(mediaFile.getFilePath());
                            } else {
                                answer.setMediaUrl(mediaFile.getFilePath());
                            }
                            answer.setFileLoading(false);
                            // The whole final answer map is saved, not just the one answer.
                            localRepository.saveAnswers(getFinalAnswers());
                        }
                        if (mediaLoadCallback != null) {
                            mediaLoadCallback.mediaLoaded(mediaFile);
                        }
                    }
                }
            }

            @Override
            public void onMediaCaptureCancelled(MediaFile mediaFile) {
                // A cancelled capture clears the loading flag; since isLoading is false,
                // mediaStartLoad is not sent.
                updateMediaAnswer(mediaFile, false);
            }
        });
    }

    /**
     * Returns true only when the file's question has an answer that IssuesUtils.hasMedia accepts,
     * and false for a null file or an unknown question.
     */
    private boolean hasAdditionalAnswer(MediaFile mediaFile) {
        if (mediaFile != null) {
            Answer answer = findQuestionAnswer(mediaFile.getQuestionId());
            if (answer != null) {
                return IssuesUtils.hasMedia(answer);
            }
        }
        return false;
    }

    /**
     * Sets the loading flag on the answer of the file's question. The start event goes out only
     * when isLoading is true, so a cancel never reports a start.
     */
    private void updateMediaAnswer(MediaFile mediaFile, boolean isLoading) {
        if (mediaFile != null) {
            Question question = findQuestion(mediaFile.getQuestionId());
            if (question != null) {
                Answer answer = findQuestionAnswer(mediaFile);
                answer.setFileLoading(isLoading);
            }

            if (mediaLoadCallback != null && isLoading) {
                mediaLoadCallback.mediaStartLoad(mediaFile.getQuestionId());
            }
        }
    }

    /**
     * Order -1 appends the uploaded URL; an order from 0 to size-1 replaces that slot; any other
     * order is ignored. For example, with 3 medias, order 1 replaces the second entry, while order
     * 3 changes nothing.
     */
    private void actionWithUploadAdditionalPhoto(Answer answer, MediaFile mediaFile) {
        if (mediaFile.getOrder() == -1) {
            answer.getMedias().add(mediaFile.getUrl());
        } else if (mediaFile.getOrder() >= 0 && mediaFile.getOrder() < answer.getMedias().size()) {
            answer.getMedias().set(mediaFile.getOrder(), mediaFile.getUrl());
        }
    }

    /**
     * Nothing changes if the question has no answer or answerValue is null. The DynamicConfig is
     * created on first use so the userAnswer flag can be kept. The full answer map is then saved
     * locally or uploaded with the logs, with no completion callback.
     */
    @Override
    public void inspectionAnswer(Question question, String answerValue, boolean userAnswer,
                                 boolean uploadAnswers) {
        // Find Answer
        Answer answer = findQuestionAnswer(question.getId());
        if (answer != null && answerValue != null) {
            answer.setValue(answerValue);
            if (answer.getDynamicConfig() == null) {
                answer.setDynamicConfig(new DynamicConfig());
            }
            answer.getDynamicConfig().setUserAnswer(userAnswer);
            // Make a request
            if (inspection.getOptions().isInOfflineMode()) {
                localRepository.saveAnswers(getFinalAnswers());
            } else {
                retrofitRepository.uploadAnswers(question.getId(), getFinalAnswers(), AnswersUtils.getLogs(issues), null);
            }
        }
    }

    @Override
    public void inspectionComment(Question question, String comment) {
        if (question != null) {
            Answer answer = findQuestionAnswer(question.getId());
            if (answer != null) {
                answer.setComment(comment);
                // Make a request
                if (inspection.getOptions().isInOfflineMode()) {
                    localRepository.saveAnswers(getFinalAnswers());
                } else {
                    retrofitRepository.uploadAnswers(question.getId(), getFinalAnswers(), AnswersUtils.getLogs(issues), null);
                }
            }
        }
    }

    @Override
    public void inspectionCamera(MediaFile mediaFile, int type) {
        // The question-level gallery action wins when the question has one; otherwise the
        // inspection-wide gallery option applies. Camera type and overlays come from the
        // question's actions. The lookups run even when no capture manager is registered, but no
        // request is made then.
        Question question = (Question) IssuesUtils.findElementById(mediaFile.getQuestionId(), inspection.getIssuesSet().getElements());
        boolean isDisableGallery = question.isHasDisableGalleryAction() ? ActionUtils.isGalleryDisabled(question) : inspection.getOptions().isGalleryDisabled();
        boolean isDisableCamera = ActionUtils.isCameraDisabled(question);
        String cameraType = ActionUtils.getCameraType(question);
        String photoOverlay = ActionUtils.getCameraPhotoOverlay(question);
        String videoOverlay = ActionUtils.getCameraVideoOverlay(question);
        if (captureManager != null) {
            captureManager.prepareMediaCaptureRequest(context, inspection.getOptions().getInspectionId(),
                    mediaFile, type, cameraType, photoOverlay, videoOverlay, isDisableGallery, isDisableCamera);
        }
    }

    @Override
    public void inspectionSignature(MediaFile mediaFile, Bitmap bitmap) {
        if (captureManager != null) {
            mediaFile.setType("signature");
            // Names look like "signature_1234_q1.png" for question q1 at time 1234 ms, so two
            // signatures for one question get different names.
            String name = mediaFile.getType() + "_" + System.currentTimeMillis() +
                    "_" + mediaFile.getQuestionId() + ".png";
            mediaFile.setName(name);
            mediaFile.setPhotoAnswerType("upload");
            captureManager.prepareSignatureCaptureRequest(context, mediaFile, bitmap);
        }
    }

    @Override
    public void inspectionScanner(PermissionActionScannerCallback permissionActionScannerCallback) {
        // The callback is saved before the permission request so that the results it causes can
        // find it in onActivityResult and onRequestPermissionsResult.
        if (permissionActionScannerCallback != null) {
            // Save callback
            this.permissionActionScannerCallback = permissionActionScannerCallback;
            // Request permission
            permissionActionScannerCallback.permissionActionScanner();
        }
    }

    /**
     * Returns null both when the id is not found and when the element found is not a question.
     */
    private Question findQuestion(String questionId) {
        BaseElement element = IssuesUtils.findElementById(questionId, issues);
        if (IssuesUtils.isQuestion(element)) {
            return (Question) element;
        } else {
            return null;
        }
    }

    private Answer findQuestionAnswer(String questionId) {
        Question question = findQuestion(questionId);
        if (question != null) {
            return question.getAnswer();
        } else {
            return null;
        }
    }

    private Answer findQuestionAnswer(MediaFile mediaFile) {
        return findQuestionAnswer(mediaFile.getQuestionId());
    }

    /**
     * Each result goes to both the scanner callback and the capture manager, whichever of them are
     * set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissionActionScannerCallback != null) {
            permissionActionScannerCallback.onActivityResult(requestCode, resultCode, data);
        }
        if (captureManager != null) {
            captureManager.onCaptureRequestResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (permissionActionScannerCallback != null) {
            permissionActionScannerCallback.onRequestPhotoPermissionsResult(requestCode, grantResults);
        }
        if (captureManager != null) {
            captureManager.onRequestPhotoPermissionsResult(context, requestCode, grantResults);
        }
    }

    public void setDataManagerCallback(DataManagerCallback dataManagerCallback) {
        this.dataManagerCallback = dataManagerCallback;
    }

    public void setMediaLoadCallback(MediaLoadCallback mediaLoadCallback) {
        this.mediaLoadCallback = mediaLoadCallback;
    }

    /**
     * Uploads still in progress are cleared before the upload manager is unregistered. The logger
     * is stopped and set to null, so a second call skips it.
     */
    public void unsubscribePhotoManager() {
        if (captureManager != null) {
            captureManager.unregisterCaptureManager();
        }
        if (mediaUploadManager != null) {
            if (hasLoadingFile()) {
                mediaUploadManager.clearLoadingFiles();
            }
            mediaUploadManager.unregisterPhotoUploadManager();
        }
        // Stop logger
        if (logger != null) {
            logger.stopLogging();
            logger = null;
        }
    }

    /**
     * Final and intermediate answer maps differ only in the boolean given to
     * AnswersUtils.getAnswers; both are built from the issues list.
     */
    public HashMap<String, Answer> getFinalAnswers() {
        return AnswersUtils.getAnswers(inspection.getOptions().countNotAnsweredTurboGraphics(), true, issues);
    }

    public HashMap<String, Answer> getIntermediateAnswers() {
        return AnswersUtils.getAnswers(inspection.getOptions().countNotAnsweredTurboGraphics(), false, issues);
    }

    public NfcResultCallback getNfcResultCallback() {
        return nfcResultCallback;
    }

    public void setNfcResultCallback(NfcResultCallback nfcResultCallback) {
        this.nfcResultCallback = nfcResultCallback;
    }

    public CurrentNfcStateCallback getCurrentNfcStateCallback() {
        return currentNfcStateCallback;
    }

    public void setCurrentNfcStateCallback(CurrentNfcStateCallback currentNfcStateCallback) {
        this.currentNfcStateCallback = currentNfcStateCallback;
    }

    public WriteNfcTextCallback getWriteNfcTextCallback() {
        return writeNfcTextCallback;
    }

    public void setWriteNfcTextCallback(WriteNfcTextCallback writeNfcTextCallback) {
        this.writeNfcTextCallback = writeNfcTextCallback;
    }

    /**
     * Progress is not tracked here.
     */
    @Override
    public void onProgress(long bytesCurrent, long bytesTotal, double percentComplete) {
    }

    /**
     * The local copy is deleted once uploaded, and the file keeps only its remote URL.
     */
    @Override
    public void onComplete(MediaFile mediaFile) {
        // Delete file from local storage
        FileUtils.delete(mediaFile.getFilePath());
        mediaFile.setFilePath(null);
        // Without a type, a file counts as additional when its question exists and is not a
        // media-type question.
        if (mediaFile.getType() == null) {
            // Without a type, derive the additional flag from the question
            Question question = findQuestion(mediaFile.getQuestionId());
            mediaFile.setAdditional(question != null && !IssuesUtils.isMediaType(question));
        }
        // Update answer
        Answer answer = findQuestionAnswer(mediaFile);
        if (answer != null) {
            if (mediaFile.isAdditional()) {
                // The answer stays marked as loading while the upload manager still has uploads
                // for this question id, so it clears only after the last one.
                if (!mediaUploadManager.hasUploadsForUuid(mediaFile.getQuestionId())) {
                    answer.setFileLoading(false);
                }
                actionWithUploadAdditionalPhoto(answer, mediaFile);
            } else {
                answer.setValue(mediaFile.getId());
                answer.setMediaUrl(mediaFile.getUrl());
                answer.setFileLoading(false);
                // When the answer was carried over from before, a new main file resets it: the
                // flag is cleared and its medias list is emptied.
                if (answer.getPreviousAnswer()) {
                    answer.setPreviousAnswer(false);
                    answer.setMedias(new ArrayList<>());
                }
            }
            // Upload answers
            retrofitRepository.uploadAnswers(mediaFile.getQuestionId(), getFinalAnswers(),
                    AnswersUtils.getLogs(issues), null);
        }
        // mediaLoaded is sent even when no answer was found for the file.
        if (mediaLoadCallback != null) {
            mediaLoadCallback.mediaLoaded(mediaFile);
        }
        Log.e(getClass().getSimpleName(), "onComplete AWS loading: " + mediaFile.toString());
    }

    @Override
    public void onFailure(MediaFile mediaFile, String message) {
        // Only the online path logs failures. When the file is known, the current answers for its
        // question are uploaded again; the loading flag is not cleared here.
        if (retrofitRepository != null) {
            retrofitRepository.writeErrorLogs(message);
            if (mediaFile != null) {
                retrofitRepository.uploadAnswers(mediaFile.getQuestionId(), getFinalAnswers(), AnswersUtils.getLogs(issues), null);
            }
        }
    }

    @Override
    public void onStart() {
        Log.e(getClass().getSimpleName(), "onProgress  AWS loading started");
    }

    /**
     * Counts in-progress uploads; always false in offline mode.
     */
    public boolean hasLoadingFile() {
        if (mediaUploadManager != null) {
            return mediaUploadManager.getInProgressUploadsCount() != 0;
        }
        return false;
    }

    /**
     * True when more uploads remain than are running. For example, 5 remaining and 3 running gives
     * true; 3 and 3 gives false.
     */
    public boolean hasFailedFiles() {
        if (mediaUploadManager != null) {
            return mediaUploadManager.getRemainingUploadsCount() > mediaUploadManager.getInProgressUploadsCount();
        }
        return false;
    }

    public void cancelAllUploads(Context context) {
        if (mediaUploadManager != null) {
            mediaUploadManager.cancelAllUploads();
        }
    }

    /**
     * Uploads the full answer map with logs and reports the outcome to the given callback.
     */
    public void uploadAnswers(String lastUuid, AnswersUploadCallback answersUploadCallback) {
        retrofitRepository.uploadAnswers(lastUuid, getFinalAnswers(), AnswersUtils.getLogs(issues), answersUploadCallback);
    }

    /**
     * Returns the inspection's own canvas map.
     */
    public HashMap<String, QuestionCanvas> getCanvases() {
        return inspection.getCanvases();
    }
}
