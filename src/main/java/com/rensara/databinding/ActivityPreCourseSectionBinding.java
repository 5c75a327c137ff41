/*
 * Holds typed references to the views with ids in the activity_pre_course_section layout, and
 * creates them by inflating or binding that layout. The three-argument and one-argument inflate,
 * and the one-argument bind, fill in DataBindingUtil's default component and pass on to their
 * component-taking twins. Those call ViewDataBinding's inflateInternal or bind with this layout's
 * id. The concrete binding class the mapper picks calls the protected constructor with the views
 * it found.
 */
package com.rensara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rensara.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract, so callers get an instance only through the static factories or DataBindingUtil.
 */
public abstract class ActivityPreCourseSectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvWatchList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The views arrive already found in the inflated tree; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivityPreCourseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      RecyclerView rvWatchList,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvWatchList = rvWatchList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPreCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pre_course_section, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; the returned binding still
    // refers to the layout's own root view.
    return ViewDataBinding.<ActivityPreCourseSectionBinding>inflateInternal(inflater, R.layout.activity_pre_course_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pre_course_section, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityPreCourseSectionBinding>inflateInternal(inflater, R.layout.activity_pre_course_section, null, false, component);
  }

  public static ActivityPreCourseSectionBinding bind(@NonNull View view) {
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
  public static ActivityPreCourseSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout; the component is passed through
    // unchanged.
    return (ActivityPreCourseSectionBinding)bind(component, view, R.layout.activity_pre_course_section);
  }
}
