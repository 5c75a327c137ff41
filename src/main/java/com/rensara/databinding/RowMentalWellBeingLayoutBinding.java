/*
 * Exposes the views of row_mental_well_being_layout as typed, non-null fields: a row container
 * linRow, a statement text and the check boxes checkbox1 to checkbox5. Every inflate overload
 * reaches inflateInternal with R.layout.row_mental_well_being_layout, and both bind overloads hand
 * that same layout id to the base bind call, so this type fixes the layout. The shorter overloads
 * fill in DataBindingUtil's default component, and a concrete subclass passes the views into the
 * protected constructor.
 */
package com.rensara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.rensara.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class RowMentalWellBeingLayoutBinding extends ViewDataBinding {
  /**
   * The five check boxes are separate fields with no grouping in this type, so nothing here stops
   * more than one of them being checked at once.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final LinearLayout linRow;

  @NonNull
  public final AppCompatTextView tvStatement;

  protected RowMentalWellBeingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox1,
      CheckBox checkbox2,
      CheckBox checkbox3,
      CheckBox checkbox4,
      CheckBox checkbox5,
      LinearLayout linRow,
      AppCompatTextView tvStatement) {
    // The field count passed up sets how many observable fields the base class watches; the
    // concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.linRow = linRow;
    this.tvStatement = tvStatement;
  }

  @NonNull
  public static RowMentalWellBeingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; a RecyclerView attaches its rows
    // itself, so inside an adapter this call takes false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_mental_well_being_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowMentalWellBeingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMentalWellBeingLayoutBinding>inflateInternal(inflater, R.layout.row_mental_well_being_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowMentalWellBeingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root layout_ attributes are not turned into layout parameters
    // until the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_mental_well_being_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowMentalWellBeingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMentalWellBeingLayoutBinding>inflateInternal(inflater, R.layout.row_mental_well_being_layout, null, false, component);
  }

  public static RowMentalWellBeingLayoutBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated row_mental_well_being_layout, since that
    // layout id is what the binding is built for.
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
  public static RowMentalWellBeingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowMentalWellBeingLayoutBinding)bind(component, view, R.layout.row_mental_well_being_layout);
  }
}
