/*
 * Pushes the four bound values onto the service_search_state views through a dirty-bit scheme.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears the bits and updates only the views whose bits are set. Bit 0x10
 * comes from invalidateAll and is part of every mask, so the first pass after construction writes
 * all views. The ProgressBar and the timer TextView get opposite flags from showTimer, and the
 * message view's flag is false only for an empty string.
 */
package com.evvitia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvitia.binding_version.BindingConversions;

public class ServiceSearchStateBindingImpl extends ServiceSearchStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public ServiceSearchStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects four views into an array indexed 0 to 3, which the private
      // constructor below unpacks.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServiceSearchStateBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // Index 3 is the message view and index 2 the timer view, so the argument order differs from
      // the array order.
      super(bindingComponent, root, 0
          , (ProgressBar) bindings[1]
          , (TextView) bindings[3]
          , (TextView) bindings[2]
          );
      this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
      // Each mapped view's tag is cleared and the root is tagged with this binding. The closing
      // invalidateAll then schedules the first full pass.
      this.mboundView0.setTag(null);
      this.progressBar.setTag(null);
      this.textViewMessage.setTag(null);
      this.textViewTimer.setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x10L;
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
        if (23 == variableId) {
            setTimer((String) variable);
        }
        else if (27 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (20 == variableId) {
            setShowTimer((Boolean) variable);
        }
        else if (22 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
    }

    public void setTimer(@Nullable String Timer) {
      this.mTimer = Timer;
      synchronized(this) {
        // Bit 0x1 marks the timer; ORing keeps bits already set by other setters since the last
        // pass.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(23);
      super.requestRebind();
    }
    public void setVisible(boolean Visible) {
      this.mVisible = Visible;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
    }
    public void setShowTimer(boolean ShowTimer) {
      this.mShowTimer = ShowTimer;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
    }
    public void setText(@Nullable String Text) {
      this.mText = Text;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(22);
      super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running after this point sets its bit
        // for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timer = mTimer;
        boolean visible = mVisible;
        boolean showTimer = mShowTimer;
        java.lang.String text = mText;

        // Mask 0x11 is the timer bit plus the full-invalidate bit, and the other masks pair 0x10
        // with 0x2, 0x4 and 0x8 the same way. For example, after only setText the flags are 0x8,
        // so just the 0x18 blocks run and the card, progress bar and timer are left untouched.
        long andResult_3 = dirtyFlags & 0x11L;
        // read !showTimer
        boolean showTimerNot_1 = false;
        // read !text.isEmpty(); a null text counts as not empty
        boolean textIsEmptyNot = false;

        if ((dirtyFlags & 0x14L) != 0) {
            showTimerNot_1 = !showTimer;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            boolean textIsEmpty = false;
            if (text != null) {
                textIsEmpty = text.isEmpty();
            }
            textIsEmptyNot = !textIsEmpty;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(visible));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.progressBar.setVisibility(BindingConversions.convertBooleanToVisibility(showTimerNot_1));
            // progressBar gets !showTimer and textViewTimer gets showTimer, so exactly one of the
            // two receives true.
            this.textViewTimer.setVisibility(BindingConversions.convertBooleanToVisibility(showTimer));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.textViewMessage, text);
            // For text equal to "" the flag passed is false; for null or any other string it is
            // true.
            this.textViewMessage.setVisibility(BindingConversions.convertBooleanToVisibility(textIsEmptyNot));
        }
        if (andResult_3 != 0) {
            TextViewBindingAdapter.setText(this.textViewTimer, timer);
        }
    }
  /* flag mapping
      flag 0 (0x1L): timer
      flag 1 (0x2L): visible
      flag 2 (0x4L): showTimer
      flag 3 (0x8L): text
      flag 4 (0x10L): null
    flag mapping end*/
}
