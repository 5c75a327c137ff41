/*
 * Maps data-binding layout resource ids and view tags to the generated binding classes for six
 * layouts. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant
 * from 1 to 6. The single-view getDataBinder switches on that constant, checks the view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId runs
 * the reverse path, from tag to layout resource id, through InnerLayoutIdLookup.
 * convertBrIdToString resolves binding resource ids through InnerBrLookup, and collectDependencies
 * adds the library's base-adapter mapper.
 */
package com.rensara;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensara.databinding.ActivityAdditionalInformationBindingImpl;
import com.rensara.databinding.ActivityMentalWellBeingScaleBindingImpl;
import com.rensara.databinding.ActivityPreCourseSectionBindingImpl;
import com.rensara.databinding.ActivityPreviousUpdateMentalScaleBindingImpl;
import com.rensara.databinding.ExpandableItemBindingImpl;
import com.rensara.databinding.RowMentalWellBeingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 must stay free
   * to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYADDITIONALINFORMATION = 1;

  private static final int LAYOUT_ACTIVITYMENTALWELLBEINGSCALE = 2;

  private static final int LAYOUT_ACTIVITYPRECOURSESECTION = 3;

  private static final int LAYOUT_ACTIVITYPREVIOUSUPDATEMENTALSCALE = 4;

  private static final int LAYOUT_EXPANDABLEITEM = 5;

  private static final int LAYOUT_ROWMENTALWELLBEINGLAYOUT = 6;

  /**
   * Sized for the six layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.activity_additional_information, LAYOUT_ACTIVITYADDITIONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.activity_mental_well_being_scale, LAYOUT_ACTIVITYMENTALWELLBEINGSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.activity_pre_course_section, LAYOUT_ACTIVITYPRECOURSESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.activity_previous_update_mental_scale, LAYOUT_ACTIVITYPREVIOUSUPDATEMENTALSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.expandable_item, LAYOUT_EXPANDABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensara.R.layout.row_mental_well_being_layout, LAYOUT_ROWMENTALWELLBEINGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id never put in the table reads back as 0, skips the switch and ends at return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant can't be confirmed, so a known layout with an untagged
      // view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDITIONALINFORMATION: {
          // Only the exact tag string matches; for example, a view tagged
          // "layout/expandable_item_0" passed with this layout id throws IllegalArgumentException
          // instead of getting a mismatched binding.
          if ("layout/activity_additional_information_0".equals(tag)) {
            return new ActivityAdditionalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_additional_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENTALWELLBEINGSCALE: {
          if ("layout/activity_mental_well_being_scale_0".equals(tag)) {
            return new ActivityMentalWellBeingScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mental_well_being_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRECOURSESECTION: {
          if ("layout/activity_pre_course_section_0".equals(tag)) {
            return new ActivityPreCourseSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_course_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIOUSUPDATEMENTALSCALE: {
          if ("layout/activity_previous_update_mental_scale_0".equals(tag)) {
            return new ActivityPreviousUpdateMentalScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_previous_update_mental_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLEITEM: {
          if ("layout/expandable_item_0".equals(tag)) {
            return new ExpandableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMENTALWELLBEINGLAYOUT: {
          if ("layout/row_mental_well_being_layout_0".equals(tag)) {
            return new RowMentalWellBeingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_mental_well_being_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not one this mapper handles.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a multi-view binding, so every path of this overload returns null; it
    // only rejects an untagged first view for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for tags not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The returned list contains the data-binding library's base-adapter mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class defers filling it until the first convertBrIdToString
   * call, since a nested class initializes on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 6 rounds up to 8 buckets with a resize threshold of 8 × 0.75 = 6, so the six
     * entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_additional_information_0", com.rensara.R.layout.activity_additional_information);
      sKeys.put("layout/activity_mental_well_being_scale_0", com.rensara.R.layout.activity_mental_well_being_scale);
      sKeys.put("layout/activity_pre_course_section_0", com.rensara.R.layout.activity_pre_course_section);
      sKeys.put("layout/activity_previous_update_mental_scale_0", com.rensara.R.layout.activity_previous_update_mental_scale);
      sKeys.put("layout/expandable_item_0", com.rensara.R.layout.expandable_item);
      sKeys.put("layout/row_mental_well_being_layout_0", com.rensara.R.layout.row_mental_well_being_layout);
    }
  }
}
