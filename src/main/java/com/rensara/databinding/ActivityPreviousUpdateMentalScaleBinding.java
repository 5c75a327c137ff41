/*
 * Holds typed references to the six views with ids in activity_previous_update_mental_scale.
 * Instances come only from the static factories. The overloads without a component take
 * DataBindingUtil's default one and forward to the overloads that take it. Those inflate through
 * ViewDataBinding.inflateInternal, or cast the result of bind, for this layout's id. The concrete
 * subclass the mapper creates supplies each view through the protected constructor.
 */
package com.rensara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rensara.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class ActivityPreviousUpdateMentalScaleBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so it always points at the view from the
   * layout this binding was made for.
   */
  @NonNull
  public final AppCompatButton btnTakeTest;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvSubSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtName;

  /**
   * Parameters run in alphabetical order of field name, and the subclass must pass views in
   * exactly this order; the three text views share a type, so a swap would compile and bind the
   * wrong view.
   */
  protected ActivityPreviousUpdateMentalScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnTakeTest,
      AppCompatImageView imgBack,
      RecyclerView rvList,
      AppCompatTextView tvSubSubTitle,
      AppCompatTextView tvTitle,
      AppCompatTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakeTest = btnTakeTest;
    this.imgBack = imgBack;
    this.rvList = rvList;
    this.tvSubSubTitle = tvSubSubTitle;
    this.tvTitle = tvTitle;
    this.txtName = txtName;
  }

  @NonNull
  public static ActivityPreviousUpdateMentalScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null when none was set, on to the four-argument
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_previous_update_mental_scale, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreviousUpdateMentalScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false only uses root for layout params.
    return ViewDataBinding.<ActivityPreviousUpdateMentalScaleBinding>inflateInternal(inflater, R.layout.activity_previous_update_mental_scale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviousUpdateMentalScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_previous_update_mental_scale, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreviousUpdateMentalScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from one and the caller attaches
    // getRoot() where needed.
    return ViewDataBinding.<ActivityPreviousUpdateMentalScaleBinding>inflateInternal(inflater, R.layout.activity_previous_update_mental_scale, null, false, component);
  }

  public static ActivityPreviousUpdateMentalScaleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this wraps it without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPreviousUpdateMentalScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to activity_previous_update_mental_scale.
    return (ActivityPreviousUpdateMentalScaleBinding)bind(component, view, R.layout.activity_previous_update_mental_scale);
  }
}
