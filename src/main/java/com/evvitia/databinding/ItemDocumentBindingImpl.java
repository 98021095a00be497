/*
 * Fills a document card from a DocumentModel: name as title, message as info, an alert drawable,
 * an expiration date line, and an image loaded only for documents of type 2. setDocument sets bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings reads every needed getter once, then ORs
 * extra bits into its local copy of the flags to record which side of each condition was taken, so
 * values such as the URL or the "Other" name check are computed only when that side needs them.
 * Those extra bits never reach mDirtyFlags, and nothing is observed.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public class ItemDocumentBindingImpl extends ItemDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card view has no bound value; it is found by id and placed in slot 6 so the base
        // class can expose it.
        sViewsWithIds.put(R.id.cardViewDocument, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root card, 1 to 5 are the bound image and text views, and 6 is the
        // card found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The card from slot 6 is not in this list, since it was found by id rather than by a
        // binding tag.
        this.imageViewAlert.setTag(null);
        this.imageViewDocument.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewInfo.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes every 0x3 mask below, so a full refresh recomputes all
                // values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setDocument((com.evvitia.binding_version.documents.model.DocumentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocument(@Nullable com.evvitia.binding_version.documents.model.DocumentModel Document) {
        this.mDocument = Document;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvitia.binding_version.documents.model.DocumentModel document = mDocument;
        // Every derived value starts at its default, so a null document binds null texts, type 0,
        // alert resource 0 and hidden alert and date views.
        java.lang.String documentGetUrl = null;
        java.lang.String imageViewDocumentUrl = null;
        java.lang.String textViewDateText = null;
        int documentGetType = 0;
        java.lang.String documentName = null;
        boolean documentIsShowAlert = false;
        android.graphics.drawable.Drawable documentAlertDrawable = null;
        int documentGetAlertRes = 0;
        boolean documentNameEqualsOther = false;
        boolean documentNameNotOther = false;
        boolean imageViewAlertVisible = false;
        boolean textViewDateVisible = false;
        boolean documentGetType2 = false;
        java.lang.String documentGetExpiredDate = null;
        java.lang.String documentMessage = null;
        boolean documentGetExpiredDateNotNull = false;
        boolean documentGetExpiredDateNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is read once here and the results reused by all later branches.
                if (document != null) {
                    // read document.getType()
                    documentGetType = document.getType();
                    // read document.getAlertRes()
                    documentGetAlertRes = document.getAlertRes();
                    // read document.getMessage()
                    documentMessage = document.getMessage();
                    // read document.getName()
                    documentName = document.getName();
                    // read document.getExpiredDate()
                    documentGetExpiredDate = document.getExpiredDate();
                    // read document.isShowAlert()
                    documentIsShowAlert = document.isShowAlert();
                }
            // Local branch bit: 0x200 when the alert is shown, 0x100 otherwise; only 0x200 is
            // tested below, to decide whether the name check is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentIsShowAlert) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (document.getType() == 2)
                documentGetType2 = (documentGetType) == (2);

                // read Utils.getDrawable(document.getAlertRes())
                documentAlertDrawable = com.evvitia.binding_version.Utils.getDrawable(getRoot().getContext(), documentGetAlertRes);

                // read document.getExpiredDate() != null
                documentGetExpiredDateNotNull = (documentGetExpiredDate) != (null);

                // read String.format("%s: %s", "Expiration Date", document.getExpiredDate())
                textViewDateText = java.lang.String.format("%s: %s", "Expiration Date", documentGetExpiredDate);

            // Local branch bit: 0x20 for type 2, which is the only case that reads the URL.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentGetType2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Local branch bit: 0x80 when a date exists, which is the only case that checks it for
            // emptiness.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentGetExpiredDateNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The comparison is case-sensitive, and a null name counts as not "Other", so
        // documentNameNotOther is true.
        if ((dirtyFlags & 0x200L) != 0) {

                // read document.getName().equals("Other")
                if (documentName != null) {
                    documentNameEqualsOther = documentName.equals("Other");
                }
            // read !document.getName().equals("Other")
            documentNameNotOther = !documentNameEqualsOther;
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (document != null) {
                    // read document.getUrl()
                    documentGetUrl = document.getUrl();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read !document.getExpiredDate().isEmpty()
                documentGetExpiredDateNotEmpty = !((documentGetExpiredDate != null) ? (documentGetExpiredDate.isEmpty()) : (false));
        }

        // Only type 2 gets a URL; any other type passes null to the image loader, which then has
        // the default document drawable as its placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            // read document.getType() == 2 ? document.getUrl() : null
            imageViewDocumentUrl = ((documentGetType2) ? (documentGetUrl) : (null));

            // read document.getExpiredDate() != null ? !document.getExpiredDate().isEmpty() : false
            documentGetExpiredDateNotEmpty = ((documentGetExpiredDateNotNull) ? (documentGetExpiredDateNotEmpty) : (false));

            // read document.isShowAlert() ? !document.getName().equals("Other") : false
            imageViewAlertVisible = ((documentIsShowAlert) ? (documentNameNotOther) : (false));

            // Local branch bit: 0x8 when the date is non-empty, which triggers the name check
            // below.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentGetExpiredDateNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The name check is repeated here because the 0x200 branch runs only when the alert is
        // shown; the result is the same whichever branch computes it.
        if ((dirtyFlags & 0x8L) != 0) {

                // read document.getName().equals("Other")
                if (documentName != null) {
                    documentNameEqualsOther = documentName.equals("Other");
                }
            // read !document.getName().equals("Other")
            documentNameNotOther = !documentNameEqualsOther;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read (document.getExpiredDate() != null ? !document.getExpiredDate().isEmpty() : false) ? !document.getName().equals("Other") : false
                textViewDateVisible = ((documentGetExpiredDateNotEmpty) ? (documentNameNotOther) : (false));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together under 0x3, so a change to any document field rewrites
            // every view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewAlert, documentAlertDrawable);
            this.imageViewAlert.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(imageViewAlertVisible));
            com.evvitia.binding_version.BindingAdapters.loadQualityImage(this.imageViewDocument, imageViewDocumentUrl, 200, 30, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageViewDocument.getContext(), R.drawable.ic_default_document));
            // The text is set even when hidden; a null date is formatted by String.format into the
            // text "Expiration Date: null", but the view is then hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, textViewDateText);
            this.textViewDate.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(textViewDateVisible));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfo, documentMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, documentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
