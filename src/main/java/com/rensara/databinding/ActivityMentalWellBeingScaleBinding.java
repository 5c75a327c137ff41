/*
 * Holds typed references to the identified views of the mental well-being scale layout: a back
 * image, title texts, five answer-column headings, a RecyclerView of statements and two buttons.
 * The static inflate and bind methods pass R.layout.activity_mental_well_being_scale to
 * ViewDataBinding, which creates the concrete subclass. That subclass hands the located views to
 * the protected constructor, where each final field is set once.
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

public abstract class ActivityMentalWellBeingScaleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPreviousUpdate;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * The binding sets neither a layout manager nor an adapter; the caller must set both before the
   * list shows any statement rows.
   */
  @NonNull
  public final RecyclerView listStatements;

  /**
   * The five answer headings sit here in alphabetical order; the subclass's slot numbers show
   * their layout order: none, rarely, sometime, often, alltime.
   */
  @NonNull
  public final AppCompatTextView tvAlltime;

  @NonNull
  public final AppCompatTextView tvNone;

  @NonNull
  public final AppCompatTextView tvOften;

  @NonNull
  public final AppCompatTextView tvRarely;

  @NonNull
  public final AppCompatTextView tvSometime;

  @NonNull
  public final AppCompatTextView tvStatement;

  @NonNull
  public final AppCompatTextView tvSubSubTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtName;

  /**
   * Ten parameters share the AppCompatTextView type, so swapping any two still compiles but puts
   * the wrong text view in a field; the order must match the alphabetical field order.
   */
  protected ActivityMentalWellBeingScaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPreviousUpdate, AppCompatButton btnUpdate,
      AppCompatImageView imgBack, RecyclerView listStatements, AppCompatTextView tvAlltime,
      AppCompatTextView tvNone, AppCompatTextView tvOften, AppCompatTextView tvRarely,
      AppCompatTextView tvSometime, AppCompatTextView tvStatement,
      AppCompatTextView tvSubSubTitle, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle,
      AppCompatTextView txtName) {
    // The base class stores the component and root and sizes its observable-field tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreviousUpdate = btnPreviousUpdate;
    this.btnUpdate = btnUpdate;
    this.imgBack = imgBack;
    this.listStatements = listStatements;
    this.tvAlltime = tvAlltime;
    this.tvNone = tvNone;
    this.tvOften = tvOften;
    this.tvRarely = tvRarely;
    this.tvSometime = tvSometime;
    this.tvStatement = tvStatement;
    this.tvSubSubTitle = tvSubSubTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.txtName = txtName;
  }

  @NonNull
  public static ActivityMentalWellBeingScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityMentalWellBeingScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding made
    // for the new tree.
    return ViewDataBinding.<ActivityMentalWellBeingScaleBinding>inflateInternal(inflater, R.layout.activity_mental_well_being_scale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMentalWellBeingScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityMentalWellBeingScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and never attaches; the caller must place binding.getRoot() itself.
    return ViewDataBinding.<ActivityMentalWellBeingScaleBinding>inflateInternal(inflater, R.layout.activity_mental_well_being_scale, null, false, component);
  }

  @NonNull
  public static ActivityMentalWellBeingScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityMentalWellBeingScaleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view tree built from this layout; the layout id selects which binding class
    // ViewDataBinding creates.
    return (ActivityMentalWellBeingScaleBinding)bind(component, view, R.layout.activity_mental_well_being_scale);
  }
}
