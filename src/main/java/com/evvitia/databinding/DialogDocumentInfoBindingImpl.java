/*
 * Binds a document and its info dialog to the document-info dialog layout. setDocument and
 * setDocumentInfo store their value, set a dirty bit and request a rebind. executeBindings later
 * takes and clears the dirty bits and reads the document's name, number, expiry date, notes and
 * alert fields. It then pushes texts, visibilities and the alert drawable to the views. A tap on
 * textViewSwitch goes through callback id 1 to _internalCallbackOnClick, which closes the stored
 * dialog. Dirty bits: 0x1 documentInfo, 0x2 document, 0x4 full invalidation; 0x8 to 0x400 record
 * which null-check branch was taken during a pass.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.R;

/**
 * Implements the callback listener so the shared click wrapper can route taps back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class DialogDocumentInfoBindingImpl extends DialogDocumentInfoBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two guidelines have no binding expressions, so their ids are mapped here to slots 7
        // and 8 of the bindings array; the other views are found by their layout tags in slots 0
        // to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public DialogDocumentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-slot array; the private
        // constructor then casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogDocumentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding listens to, since neither variable
        // is observed for property changes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags the layout used to mark bound views, so the tags don't linger on the
        // views after mapping.
        this.imageViewAlert.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewName.setTag(null);
        this.textViewNote.setTag(null);
        this.textViewNumber.setTag(null);
        this.textViewSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field is set, so the first pass can safely touch all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 & 0x6 = 0x4, so one full pass rebinds every
                // document-driven view and also sets the click listener, which only this bit
                // triggers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bit 0x1, which no view binding tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 routes to setDocumentInfo and 16 to setDocument; any other id returns false so the
        // caller knows this layout lacks that variable.
        if (17 == variableId) {
            setDocumentInfo((com.evvitia.binding_version.documents.documentDetail.dialog.DocumentInfoDialog) variable);
        }
        else if (16 == variableId) {
            setDocument((com.evvitia.binding_version.documents.model.DocumentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocumentInfo(@Nullable com.evvitia.binding_version.documents.documentDetail.dialog.DocumentInfoDialog DocumentInfo) {
        mDocumentInfo = DocumentInfo;
        synchronized(this) {
            // 0x1 is outside every mask executeBindings tests, so a new dialog changes no view;
            // the click handler reads mDocumentInfo at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDocument(@Nullable com.evvitia.binding_version.documents.model.DocumentModel Document) {
        mDocument = Document;
        synchronized(this) {
            // 0x2 lies inside mask 0x6, so a new document refreshes every text, visibility and the
            // alert image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setter called during this pass sets bits for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.documents.documentDetail.dialog.DocumentInfoDialog documentInfo = mDocumentInfo;
        com.evvitia.binding_version.documents.model.DocumentModel document = mDocument;
        android.graphics.drawable.Drawable documentInfoDocumentAlertRes = null;
        java.lang.String documentInfoExpiredDateStringFormatExpirationDate3 = null;
        java.lang.String documentInfoNoteStringFormatNotes4 = null;
        int documentInfoDocumentAlertRes1 = 0;
        boolean documentShowAlert = false;
        java.lang.String documentName = null;
        boolean isDocumentNumberNotEmpty = false;
        boolean isDocumentNameNotEmpty = false;
        java.lang.String documentExpiredDate = null;
        boolean isDocumentExpiredDateNotEmpty = false;
        java.lang.String documentNumber = null;
        boolean isDocumentNotesNotEmpty = false;
        boolean isNumberVisible1 = false;
        boolean isDateVisible1 = false;
        boolean isNameVisible1 = false;
        java.lang.String documentNotes = null;
        boolean isNoteVisible1 = false;
        boolean documentNameNotNull = false;
        boolean documentNumberNotNull = false;
        boolean documentExpiredDateNotNull = false;
        boolean documentNotesNotNull = false;

        // With a null document every string stays null, showAlert stays false and alertRes stays
        // 0, which Utils.getDrawable below still receives. Java formats a null %s argument as
        // "null", so the date and note texts read, for example, "Notes: null". Those views are
        // hidden because their visibility flags come out false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (document != null) {
                // read document.alertRes
                documentInfoDocumentAlertRes1 = document.getAlertRes();
                // read document.showAlert
                documentShowAlert = document.isShowAlert();
                // read document.name
                documentName = document.getName();
                // read document.number
                documentNumber = document.getNumber();
                // read document.expiredDate
                documentExpiredDate = document.getExpiredDate();
                // read document.notes
                documentNotes = document.getNotes();
            }


            // read Utils.getDrawable(document.alertRes)
            documentInfoDocumentAlertRes = com.evvitia.binding_version.Utils.getDrawable(getRoot().getContext(), documentInfoDocumentAlertRes1);

            // read (document.name != null)
            documentNameNotNull = (documentName) != (null);

            // read (document.number != null)
            documentNumberNotNull = (documentNumber) != (null);

            // read (document.expiredDate != null)
            documentExpiredDateNotNull = (documentExpiredDate) != (null);

            // read String.format("%s: %s", document.expiredDate)
            documentInfoExpiredDateStringFormatExpirationDate3 = java.lang.String.format("%s: %s", "Expiration Date", documentExpiredDate);

            // read (document.notes != null)
            documentNotesNotNull = (documentNotes) != (null);

            // read String.format("%s: %s", document.notes)
            documentInfoNoteStringFormatNotes4 = java.lang.String.format("%s: %s", "Notes", documentNotes);
            // Each inner test repeats the outer mask, so it always passes here; it only records
            // the null-check result: name 0x40/0x20, number 0x400/0x200, date 0x10/0x8, notes
            // 0x100/0x80.
            if((dirtyFlags & 0x6L) != 0) {
                if(documentNameNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(documentNumberNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(documentExpiredDateNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(documentNotesNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Emptiness is computed only when the matching non-null bit was set, so isEmpty is never
        // called on a null string.
        if ((dirtyFlags & 0x400L) != 0) {

                // read !(document.number != null ? document.number.isEmpty() : false)
                isDocumentNumberNotEmpty = !(documentNumber != null ? documentNumber.isEmpty() : false);
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // read !(document.name != null ? document.name.isEmpty() : false)
                isDocumentNameNotEmpty = !(documentName != null ? documentName.isEmpty() : false);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read !(document.expiredDate != null ? document.expiredDate.isEmpty() : false)
                isDocumentExpiredDateNotEmpty = !(documentExpiredDate != null ? documentExpiredDate.isEmpty() : false);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read !(document.notes != null ? document.notes.isEmpty() : false)
                isDocumentNotesNotEmpty = !(documentNotes != null ? documentNotes.isEmpty() : false);
        }
        // A field shows only when it is non-null and non-empty. Notes "" gives notNull true and
        // isDocumentNotesNotEmpty false, so the view is hidden. Notes null takes the false branch
        // directly, so it is hidden as well.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (document.notes != null) ? !document.notes.isEmpty() : false
                isNoteVisible1 = documentNotesNotNull ? isDocumentNotesNotEmpty : false;
                // read (document.expiredDate != null) ? !document.expiredDate.isEmpty() : false
                isDateVisible1 = documentExpiredDateNotNull ? isDocumentExpiredDateNotEmpty : false;
                // read (document.name != null) ? !document.name.isEmpty() : false
                isNameVisible1 = documentNameNotNull ? isDocumentNameNotEmpty : false;
                // read (document.number != null) ? !document.number.isEmpty() : false
                isNumberVisible1 = documentNumberNotNull ? isDocumentNumberNotEmpty : false;
        }
        // Texts are set even on hidden views, so a view that later turns visible already holds
        // current text.
        if ((dirtyFlags & 0x6L) != 0) {

            // showAlert alone drives the image's visibility; the drawable is set whether or not it
            // is shown.
            this.imageViewAlert.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(documentShowAlert));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewAlert, documentInfoDocumentAlertRes);
            this.textViewDate.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isDateVisible1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, documentInfoExpiredDateStringFormatExpirationDate3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, documentName);
            this.textViewName.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isNameVisible1));
            this.textViewNote.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isNoteVisible1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNote, documentInfoNoteStringFormatNotes4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber, documentNumber);
            this.textViewNumber.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(isNumberVisible1));
        }
        // mCallback30 never changes after construction, so attaching it on full invalidation alone
        // is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.textViewSwitch.setOnClickListener(mCallback30);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // documentInfo != null
        boolean documentInfoJavaLangObjectNull = false;
        // documentInfo
        com.evvitia.binding_version.documents.documentDetail.dialog.DocumentInfoDialog documentInfo = mDocumentInfo;



        // Without this check a tap before setDocumentInfo, or after it was set to null, would fail
        // on close(); here it does nothing.
        documentInfoJavaLangObjectNull = (documentInfo) != (null);
        if (documentInfoJavaLangObjectNull) {



            documentInfo.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
