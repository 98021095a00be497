/*
 * Works by dirty flags. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads the image
 * and text resource ids from the view model, and writes them into the ImageView and the TextView.
 * The three guidelines are mapped only so the base class can hold them, and nothing is bound to
 * them.
 */
package com.ralsatra.user_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.user_guide.BR;
import com.ralsatra.user_guide.R;

/**
 * Binds UserGuideContainerFragmentVM to one guide page: the picture and its title.
 */
public class FragmentUserGuideContainerBindingImpl extends FragmentUserGuideContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 hold the root, the image and the title, which are found by their binding
        // tags. The three guidelines are found by id and placed in slots 3 to 5, giving six slots
        // in all.
        sViewsWithIds.put(R.id.guidelineTop, 3);
        sViewsWithIds.put(R.id.guidelineStart, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserGuideContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUserGuideContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable fields are tracked, which is why
        // onFieldChange has no cases to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the mapped views once they are looked up.
        this.imageViewGif.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBlueTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR. This replaces the all-ones starting value, and flag 1
                // alone still passes the 0x3 mask in executeBindings, so both views are refreshed.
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
        // Only BR.viewModel, which is 26 in this module's BR, is accepted. Any other id leaves the
        // binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsatra.user_guide.guide.container.UserGuideContainerFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralsatra.user_guide.guide.container.UserGuideContainerFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is set even when the same view model is passed again, so the views are
            // rewritten on the next pass either way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means that a setViewModel
            // arriving during the bind sets fresh bits and triggers another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsatra.user_guide.guide.container.UserGuideContainerFragmentVM viewModel = mViewModel;
        int viewModelImage = 0;
        int viewModelText = 0;

        // Either flag triggers a read. After the constructor sets 0x2 and one setViewModel adds
        // 0x1, the flags are 0x3, and 0x3 & 0x3 is nonzero. So getImage and getText are called
        // once for both changes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            // Resource id 0 (no view model) leaves the views empty.
            if (viewModelImage != 0) this.imageViewGif.setImageResource(viewModelImage);
            if (viewModelText != 0) this.textViewBlueTitle.setText(viewModelText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
