/*
 * Holds typed references to each identified view of the additional-information layout, so callers
 * can reach the text inputs, their wrapping layouts, radio groups and buttons, a list view and two
 * buttons without looking views up. Callers get an instance from one of the static inflate
 * methods, which build the view tree from R.layout.activity_additional_information, or from bind,
 * which attaches to a tree that already exists. Both paths go through ViewDataBinding, which
 * creates the concrete subclass, and that subclass passes the located views to the protected
 * constructor. Each reference is final and set once there, so it stays fixed for the life of the
 * binding.
 */
package com.rensara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensara.R;

/**
 * Abstract because only the concrete subclass locates the views; this class fixes the public field
 * set and the factory methods that every caller uses.
 */
public abstract class ActivityAdditionalInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOne;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etDisability;

  @NonNull
  public final TextInputEditText etEmploymentStatus;

  @NonNull
  public final TextInputEditText etEthnicity;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etReligion;

  @NonNull
  public final TextInputEditText etSexualOrientation;

  @NonNull
  public final AppCompatImageView ivShapeUp;

  /**
   * A plain ListView, so its rows come only from whatever adapter the screen sets; nothing in this
   * class fills it.
   */
  @NonNull
  public final ListView lvComobitiesList;

  /**
   * Each radio question is exposed both as its group and as its separate buttons, so a caller can
   * read the group's checked id and compare it with a button's id to learn which answer is chosen.
   */
  @NonNull
  public final RadioGroup radioBirthGrp;

  @NonNull
  public final RadioButton radioBirthNo;

  @NonNull
  public final RadioButton radioBirthNotKnown;

  @NonNull
  public final RadioButton radioBirthNotstated;

  @NonNull
  public final AppCompatTextView radioBirthTitle;

  @NonNull
  public final RadioButton radioBirthYes;

  @NonNull
  public final RadioButton radioGenderFemale;

  @NonNull
  public final RadioButton radioGenderIntermediate;

  @NonNull
  public final RadioButton radioGenderMale;

  @NonNull
  public final RadioButton radioGenderNotstated;

  @NonNull
  public final RadioGroup radioGroupPregnant;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final RadioGroup radioGrpLearningDisability;

  @NonNull
  public final RadioGroup radioGrpMentalIllness;

  @NonNull
  public final RadioButton radioLearningNo;

  @NonNull
  public final RadioButton radioLearningNotSure;

  @NonNull
  public final RadioButton radioLearningYes;

  @NonNull
  public final RadioButton radioMentalNo;

  @NonNull
  public final RadioButton radioMentalNotsure;

  @NonNull
  public final RadioButton radioMentalYes;

  @NonNull
  public final RadioButton radioPregnantNo;

  @NonNull
  public final RadioButton radioPregnantYes;

  @NonNull
  public final AppCompatTextView radioTitle;

  @NonNull
  public final TextInputLayout tlAge;

  @NonNull
  public final TextInputLayout tlDisability;

  @NonNull
  public final TextInputLayout tlEmploymentStatus;

  @NonNull
  public final TextInputLayout tlEthnicity;

  /**
   * Unlike most tl-prefixed fields, this one, tlMentalIllness and tlPregnant are plain text views
   * rather than TextInputLayout, so input-layout calls such as setError are not available on them.
   */
  @NonNull
  public final AppCompatTextView tlLearningDisability;

  @NonNull
  public final AppCompatTextView tlMentalIllness;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final AppCompatTextView tlPregnant;

  @NonNull
  public final TextInputLayout tlReligion;

  @NonNull
  public final TextInputLayout tlSexOrientation;

  @NonNull
  public final AppCompatTextView tvSignUpTitle;

  @NonNull
  public final AppCompatTextView tvSignupSubTitle;

  @NonNull
  public final AppCompatTextView txtComorbities;

  /**
   * Parameters come in alphabetical field order, not layout order; several share a type (seven
   * TextInputEditText, eight RadioButton), so swapping two of them still compiles but wires the
   * wrong view to a field.
   */
  protected ActivityAdditionalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOne, AppCompatButton btnSave, TextInputEditText etAge,
      TextInputEditText etDisability, TextInputEditText etEmploymentStatus,
      TextInputEditText etEthnicity, TextInputEditText etName, TextInputEditText etReligion,
      TextInputEditText etSexualOrientation, AppCompatImageView ivShapeUp,
      ListView lvComobitiesList, RadioGroup radioBirthGrp, RadioButton radioBirthNo,
      RadioButton radioBirthNotKnown, RadioButton radioBirthNotstated,
      AppCompatTextView radioBirthTitle, RadioButton radioBirthYes, RadioButton radioGenderFemale,
      RadioButton radioGenderIntermediate, RadioButton radioGenderMale,
      RadioButton radioGenderNotstated, RadioGroup radioGroupPregnant, RadioGroup radioGrp,
      RadioGroup radioGrpLearningDisability, RadioGroup radioGrpMentalIllness,
      RadioButton radioLearningNo, RadioButton radioLearningNotSure, RadioButton radioLearningYes,
      RadioButton radioMentalNo, RadioButton radioMentalNotsure, RadioButton radioMentalYes,
      RadioButton radioPregnantNo, RadioButton radioPregnantYes, AppCompatTextView radioTitle,
      TextInputLayout tlAge, TextInputLayout tlDisability, TextInputLayout tlEmploymentStatus,
      TextInputLayout tlEthnicity, AppCompatTextView tlLearningDisability,
      AppCompatTextView tlMentalIllness, TextInputLayout tlName, AppCompatTextView tlPregnant,
      TextInputLayout tlReligion, TextInputLayout tlSexOrientation,
      AppCompatTextView tvSignUpTitle, AppCompatTextView tvSignupSubTitle,
      AppCompatTextView txtComorbities) {
    // The base constructor must run first; it stores the binding component and root view and uses
    // _localFieldCount to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnSave = btnSave;
    this.etAge = etAge;
    this.etDisability = etDisability;
    this.etEmploymentStatus = etEmploymentStatus;
    this.etEthnicity = etEthnicity;
    this.etName = etName;
    this.etReligion = etReligion;
    this.etSexualOrientation = etSexualOrientation;
    this.ivShapeUp = ivShapeUp;
    this.lvComobitiesList = lvComobitiesList;
    this.radioBirthGrp = radioBirthGrp;
    this.radioBirthNo = radioBirthNo;
    this.radioBirthNotKnown = radioBirthNotKnown;
    this.radioBirthNotstated = radioBirthNotstated;
    this.radioBirthTitle = radioBirthTitle;
    this.radioBirthYes = radioBirthYes;
    this.radioGenderFemale = radioGenderFemale;
    this.radioGenderIntermediate = radioGenderIntermediate;
    this.radioGenderMale = radioGenderMale;
    this.radioGenderNotstated = radioGenderNotstated;
    this.radioGroupPregnant = radioGroupPregnant;
    this.radioGrp = radioGrp;
    this.radioGrpLearningDisability = radioGrpLearningDisability;
    this.radioGrpMentalIllness = radioGrpMentalIllness;
    this.radioLearningNo = radioLearningNo;
    this.radioLearningNotSure = radioLearningNotSure;
    this.radioLearningYes = radioLearningYes;
    this.radioMentalNo = radioMentalNo;
    this.radioMentalNotsure = radioMentalNotsure;
    this.radioMentalYes = radioMentalYes;
    this.radioPregnantNo = radioPregnantNo;
    this.radioPregnantYes = radioPregnantYes;
    this.radioTitle = radioTitle;
    this.tlAge = tlAge;
    this.tlDisability = tlDisability;
    this.tlEmploymentStatus = tlEmploymentStatus;
    this.tlEthnicity = tlEthnicity;
    this.tlLearningDisability = tlLearningDisability;
    this.tlMentalIllness = tlMentalIllness;
    this.tlName = tlName;
    this.tlPregnant = tlPregnant;
    this.tlReligion = tlReligion;
    this.tlSexOrientation = tlSexOrientation;
    this.tvSignUpTitle = tvSignUpTitle;
    this.tvSignupSubTitle = tvSignupSubTitle;
    this.txtComorbities = txtComorbities;
  }

  /**
   * Uses whatever component DataBindingUtil holds as the app-wide default, which may be null.
   */
  @NonNull
  public static ActivityAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new tree; the type argument only fixes the return
    // type.
    return ViewDataBinding.<ActivityAdditionalInformationBinding>inflateInternal(inflater, R.layout.activity_additional_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root's layout_ attributes have no parent to build
    // LayoutParams against until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the tree is never attached here; the caller must add
    // binding.getRoot() to a parent or set it as content.
    return ViewDataBinding.<ActivityAdditionalInformationBinding>inflateInternal(inflater, R.layout.activity_additional_information, null, false, component);
  }

  @NonNull
  public static ActivityAdditionalInformationBinding bind(@NonNull View view) {
    // For a tree that is already inflated, such as a view set as an activity's content, rather
    // than building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityAdditionalInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's tree came from this layout; the layout id tells
    // ViewDataBinding which binding class to create.
    return (ActivityAdditionalInformationBinding)bind(component, view, R.layout.activity_additional_information);
  }
}
