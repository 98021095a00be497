/*
 * Holds typed references to the views of the fragment_manual_enter layout, together with the
 * bindable view model: an app bar and toolbar, four barriers, two guidelines, a keypad of digit
 * and letter buttons plus delete and go keys, and text views for the VIN, its title, its error and
 * help. The constructor is the only place these final fields are set, so a concrete subclass must
 * hand over every view when it is built. Callers get an instance through the static inflate or
 * bind methods, which pass the layout resource to the data binding library. That library returns
 * the concrete subclass, whose setViewModel stores the model that getViewModel later reads.
 */
package com.ralsatra.vinscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsatra.vinscanner.R;
import com.ralsatra.vinscanner.screen.manualEnter.ManualEnterFragmentVM;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentManualEnterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  /**
   * Digit keys run from button0 to button9; the letter keys that follow have no field for I, O or
   * Q.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonA;

  @NonNull
  public final Button buttonB;

  @NonNull
  public final Button buttonC;

  @NonNull
  public final Button buttonD;

  /**
   * Delete is the only key typed as ImageButton rather than Button.
   */
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final Button buttonE;

  @NonNull
  public final Button buttonF;

  @NonNull
  public final Button buttonG;

  /**
   * Fields follow alphabetical name order, so buttonGo and buttonDelete sit among the letter keys.
   */
  @NonNull
  public final Button buttonGo;

  @NonNull
  public final Button buttonH;

  @NonNull
  public final Button buttonJ;

  @NonNull
  public final Button buttonK;

  @NonNull
  public final Button buttonL;

  @NonNull
  public final Button buttonM;

  @NonNull
  public final Button buttonN;

  @NonNull
  public final Button buttonP;

  @NonNull
  public final Button buttonR;

  @NonNull
  public final Button buttonS;

  @NonNull
  public final Button buttonT;

  @NonNull
  public final Button buttonU;

  @NonNull
  public final Button buttonV;

  @NonNull
  public final Button buttonW;

  @NonNull
  public final Button buttonX;

  @NonNull
  public final Button buttonY;

  @NonNull
  public final Button buttonZ;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView textViewHelp;

  @NonNull
  public final TextView textViewVin;

  @NonNull
  public final TextView textViewVinError;

  @NonNull
  public final TextView textViewVinTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewKeyboardBackground;

  @Bindable
  protected ManualEnterFragmentVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks, and each
   * remaining argument is stored unchanged in declared order. A subclass that swapped two
   * arguments of the same type, such as two Buttons, would put one view in the other's field
   * without any error.
   */
  protected FragmentManualEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Barrier barrier, Barrier barrier2, Barrier barrier3,
      Barrier barrier4, Button button0, Button button1, Button button2, Button button3,
      Button button4, Button button5, Button button6, Button button7, Button button8, Button button9,
      Button buttonA, Button buttonB, Button buttonC, Button buttonD, ImageButton buttonDelete,
      Button buttonE, Button buttonF, Button buttonG, Button buttonGo, Button buttonH, Button buttonJ,
      Button buttonK, Button buttonL, Button buttonM, Button buttonN, Button buttonP, Button buttonR,
      Button buttonS, Button buttonT, Button buttonU, Button buttonV, Button buttonW, Button buttonX,
      Button buttonY, Button buttonZ, Guideline guidelineLeft, Guideline guidelineRight,
      TextView textViewHelp, TextView textViewVin, TextView textViewVinError, TextView textViewVinTitle,
      MaterialToolbar toolbar, View viewKeyboardBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
    this.buttonDelete = buttonDelete;
    this.buttonE = buttonE;
    this.buttonF = buttonF;
    this.buttonG = buttonG;
    this.buttonGo = buttonGo;
    this.buttonH = buttonH;
    this.buttonJ = buttonJ;
    this.buttonK = buttonK;
    this.buttonL = buttonL;
    this.buttonM = buttonM;
    this.buttonN = buttonN;
    this.buttonP = buttonP;
    this.buttonR = buttonR;
    this.buttonS = buttonS;
    this.buttonT = buttonT;
    this.buttonU = buttonU;
    this.buttonV = buttonV;
    this.buttonW = buttonW;
    this.buttonX = buttonX;
    this.buttonY = buttonY;
    this.buttonZ = buttonZ;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.textViewHelp = textViewHelp;
    this.textViewVin = textViewVin;
    this.textViewVinError = textViewVinError;
    this.textViewVinTitle = textViewVinTitle;
    this.toolbar = toolbar;
    this.viewKeyboardBackground = viewKeyboardBackground;
  }

  /**
   * Left to the concrete binding; this base class never writes mViewModel itself.
   */
  public abstract void setViewModel(@Nullable ManualEnterFragmentVM viewModel);

  @Nullable
  public ManualEnterFragmentVM getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentManualEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the current default component first, so this overload behaves like the
    // four-argument one called with DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated layout is added to root before the
    // binding is returned.
    return ViewDataBinding.<FragmentManualEnterBinding>inflateInternal(inflater, R.layout.fragment_manual_enter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root view has no
    // parent and must be placed by the caller.
    return ViewDataBinding.<FragmentManualEnterBinding>inflateInternal(inflater, R.layout.fragment_manual_enter, null, false, component);
  }

  public static FragmentManualEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class mapped to fragment_manual_enter
    // for this view.
    return (FragmentManualEnterBinding)bind(component, view, R.layout.fragment_manual_enter);
  }
}
