/*
 * Gives typed, non-null handles to the views of the expandable_item layout: a header name, a
 * statement, the labels tvNone, tvRarely, tvSometime, tvOften and tvAlltime, and a nested
 * listStatements list. Every inflate overload ends in inflateInternal with
 * R.layout.expandable_item, and both bind overloads end in the base bind call with that same
 * layout id, so callers never pass the layout themselves. The short overloads fill in
 * DataBindingUtil's default component, and the concrete subclass supplies the views to the
 * protected constructor.
 */
package com.rensara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rensara.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class ExpandableItemBinding extends ViewDataBinding {
  /**
   * These fields are assigned once in the constructor and never change, so a holder can keep the
   * binding and reach the same views for its whole life.
   */
  @NonNull
  public final RecyclerView listStatements;

  @NonNull
  public final AppCompatTextView tvAlltime;

  @NonNull
  public final AppCompatTextView tvHeaderName;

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

  protected ExpandableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listStatements,
      AppCompatTextView tvAlltime,
      AppCompatTextView tvHeaderName,
      AppCompatTextView tvNone,
      AppCompatTextView tvOften,
      AppCompatTextView tvRarely,
      AppCompatTextView tvSometime,
      AppCompatTextView tvStatement) {
    // The local field count tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.listStatements = listStatements;
    this.tvAlltime = tvAlltime;
    this.tvHeaderName = tvHeaderName;
    this.tvNone = tvNone;
    this.tvOften = tvOften;
    this.tvRarely = tvRarely;
    this.tvSometime = tvSometime;
    this.tvStatement = tvStatement;
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, which then must not be null; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.expandable_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableItemBinding>inflateInternal(inflater, R.layout.expandable_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not turned into layout
    // parameters until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.expandable_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpandableItemBinding>inflateInternal(inflater, R.layout.expandable_item, null, false, component);
  }

  public static ExpandableItemBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated expandable_item layout, since that layout
    // id is what the binding is built for.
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
  public static ExpandableItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpandableItemBinding)bind(component, view, R.layout.expandable_item);
  }
}
