/*
 * Connects a document detail screen to its view model through the AndroidX data binding library.
 * setViewModel and changes to the observed view model or its document field set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits, reads the document and
 * pushes its name, url and type into the views. Image documents show the photo view and PDF
 * documents show the PDF viewer. Three click listeners send close, share and info clicks back
 * through _internalCallbackOnClick to whichever view model is current at click time.
 */
package com.evvitia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvitia.BR;
import com.evvitia.R;

public class FragmentDocumentDetailBindingImpl extends FragmentDocumentDetailBinding implements com.evvitia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // guidelineTop has no binding expression, so it is located by its id and stored in slot 7
        // of the bindings array.
        sViewsWithIds.put(R.id.guidelineTop, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Each of these listeners wraps this binding together with a source id, and a click arrives in
     * _internalCallbackOnClick with that id.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    public FragmentDocumentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array (slots 0 to 7) that mapBindings fills from the
        // view tree before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: 0 for viewModel.document and 1 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.alexvasilkov.gestures.views.GestureImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.evvitia.binding_version.documents.pdfViewer.PdfViewer) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.imageViewClose.setTag(null);
        this.imageViewFullPhoto.setTag(null);
        this.imageViewOpenInfo.setTag(null);
        this.imageViewShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfViewer.setTag(null);
        this.textViewName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new com.evvitia.generated.callback.OnClickListener(this, 3);
        // Source id 1 closes, 2 shares and 3 opens info; the field names do not follow these ids,
        // for example mCallback13 carries id 3.
        mCallback11 = new com.evvitia.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.evvitia.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings both attaches the listeners and
        // binds the document.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 on its own already passes both the 0x4 and 0x7
                // checks in executeBindings, so no older bit is needed.
                mDirtyFlags = 0x4L;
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
        // 64 is the variable id used for viewModel; any other id leaves the binding unchanged and
        // returns false so the caller can tell nothing was set.
        if (64 == variableId) {
            setViewModel((com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM ViewModel) {
        // Observing the view model under local id 1 sends its later change notifications to
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDocument((androidx.databinding.ObservableField<com.evvitia.binding_version.documents.model.DocumentModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDocument(androidx.databinding.ObservableField<com.evvitia.binding_version.documents.model.DocumentModel> ViewModelDocument, int fieldId) {
        // Only notifications carrying BR._all set the document bit; notifications with any other
        // property id are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.evvitia.binding_version.documents.model.DocumentModel> viewModelDocument = null;
        java.lang.String documentName = null;
        java.lang.String documentUrl = null;
        boolean documentTypeIsImage = false;
        com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM viewModel = mViewModel;
        boolean documentTypeIsPdf = false;
        com.evvitia.binding_version.documents.model.DocumentModel viewModelDocumentGet = null;
        java.lang.String viewModelDocumentGetUrl = null;
        java.lang.String viewModelDocumentGetName = null;
        int documentType = 0;
        java.lang.String documentTypeIsImageDocumentUrl = null;

        // 0x7 covers a document change, a view model change and a full invalidation, so any of the
        // three re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.document
                    viewModelDocument = viewModel.document;
                }
                // Registration happens again on every pass, so a replaced document field gets
                // observed; with a null view model, null is passed here.
                updateRegistration(0, viewModelDocument);


                if (viewModelDocument != null) {
                    // read viewModel.document.get()
                    viewModelDocumentGet = viewModelDocument.get();
                }


                // With no view model or no document, the name and url stay null and the type stays
                // 0, so neither the image check nor the PDF check matches and both viewers get the
                // false visibility.
                if (viewModelDocumentGet != null) {
                    // read viewModel.document.get().url
                    viewModelDocumentGetUrl = viewModelDocumentGet.getUrl();
                    // read viewModel.document.get().name
                    viewModelDocumentGetName = viewModelDocumentGet.getName();
                    // read viewModel.document.get().type
                    documentType = viewModelDocumentGet.getType();
                }


                // read viewModel.document.get().type == 2
                documentTypeIsImage = (documentType) == (2);
                // read viewModel.document.get().type == 1
                documentTypeIsPdf = (documentType) == (1);
            // Records in the local copy of the flags whether the image test was true (0x10) or
            // false (0x8).
            if((dirtyFlags & 0x7L) != 0) {
                if(documentTypeIsImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        documentUrl = viewModelDocumentGetUrl;
        documentName = viewModelDocumentGetName;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the photo view only gets the url for image documents
            documentTypeIsImageDocumentUrl = documentTypeIsImage ? documentUrl : null;
        }

        // The listeners only need setting on a full invalidation, because each click reads
        // mViewModel at the moment of the click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewClose.setOnClickListener(mCallback11);
            this.imageViewOpenInfo.setOnClickListener(mCallback13);
            this.imageViewShare.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: type 2 shows the photo view and loads the url into it, and it hides the PDF
            // viewer; type 1 does the reverse, and the photo view loads null.
            this.imageViewFullPhoto.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(documentTypeIsImage));
            com.evvitia.binding_version.BindingAdapters.loadSimpleImage(this.imageViewFullPhoto, documentTypeIsImageDocumentUrl);
            // The PDF viewer gets the url for every type; only its visibility depends on the type
            // being 1.
            this.pdfViewer.setUrlDocument(documentUrl);
            this.pdfViewer.setVisibility(com.evvitia.binding_version.BindingConversions.convertBooleanToVisibility(documentTypeIsPdf));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, documentName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragmentVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a view model swapped in mid-click cannot be
        // null between the check and the call; a null view model or an unknown source id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.shareDocument();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.document
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.document.get().type == 2 is false
        flag 4 (0x10L): viewModel.document.get().type == 2 is true
    flag mapping end*/
}
