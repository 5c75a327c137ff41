/*
 * Implements the additional-information binding by giving each identified view a fixed slot
 * number, collecting the views into an array in one pass over the tree, and passing them to the
 * parent constructor in the parent's parameter order. It binds no variables or observable fields,
 * so its rebind cycle tracks a single dirty-flag word guarded by the instance lock. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.rensara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensara.R;

public class ActivityAdditionalInformationBindingImpl extends ActivityAdditionalInformationBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 47.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_one, 1);
        sViewsWithIds.put(R.id.iv_shapeUp, 2);
        sViewsWithIds.put(R.id.tv_SignUpTitle, 3);
        sViewsWithIds.put(R.id.tv_signupSubTitle, 4);
        sViewsWithIds.put(R.id.tl_name, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.tl_age, 7);
        sViewsWithIds.put(R.id.et_age, 8);
        sViewsWithIds.put(R.id.radioTitle, 9);
        sViewsWithIds.put(R.id.radioGrp, 10);
        sViewsWithIds.put(R.id.radioGenderMale, 11);
        sViewsWithIds.put(R.id.radioGenderFemale, 12);
        sViewsWithIds.put(R.id.radioGenderIntermediate, 13);
        sViewsWithIds.put(R.id.radioGenderNotstated, 14);
        sViewsWithIds.put(R.id.radioBirthTitle, 15);
        sViewsWithIds.put(R.id.radioBirthGrp, 16);
        sViewsWithIds.put(R.id.radioBirthYes, 17);
        sViewsWithIds.put(R.id.radioBirthNo, 18);
        sViewsWithIds.put(R.id.radioBirthNotstated, 19);
        sViewsWithIds.put(R.id.radioBirthNotKnown, 20);
        sViewsWithIds.put(R.id.tl_ethnicity, 21);
        sViewsWithIds.put(R.id.et_ethnicity, 22);
        sViewsWithIds.put(R.id.tl_religion, 23);
        sViewsWithIds.put(R.id.et_religion, 24);
        sViewsWithIds.put(R.id.tl_employmentStatus, 25);
        sViewsWithIds.put(R.id.et_employmentStatus, 26);
        sViewsWithIds.put(R.id.tl_sexOrientation, 27);
        sViewsWithIds.put(R.id.et_sexualOrientation, 28);
        sViewsWithIds.put(R.id.tlPregnant, 29);
        sViewsWithIds.put(R.id.radioGroupPregnant, 30);
        sViewsWithIds.put(R.id.radioPregnantYes, 31);
        sViewsWithIds.put(R.id.radioPregnantNo, 32);
        sViewsWithIds.put(R.id.tl_disability, 33);
        sViewsWithIds.put(R.id.et_disability, 34);
        sViewsWithIds.put(R.id.tl_mental_illness, 35);
        sViewsWithIds.put(R.id.radioGrpMentalIllness, 36);
        sViewsWithIds.put(R.id.radioMentalYes, 37);
        sViewsWithIds.put(R.id.radioMentalNo, 38);
        sViewsWithIds.put(R.id.radioMentalNotsure, 39);
        sViewsWithIds.put(R.id.tl_learning_disability, 40);
        sViewsWithIds.put(R.id.radioGrpLearningDisability, 41);
        sViewsWithIds.put(R.id.radioLearningYes, 42);
        sViewsWithIds.put(R.id.radioLearningNo, 43);
        sViewsWithIds.put(R.id.radioLearningNotSure, 44);
        sViewsWithIds.put(R.id.txt_comorbities, 45);
        sViewsWithIds.put(R.id.lv_comobitiesList, 46);
        // btn_save takes the last slot, 47; a new identified view needs the next slot number and a
        // matching rise in the count passed to mapBindings.
        sViewsWithIds.put(R.id.btn_save, 47);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdditionalInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once, placing each view whose id is in
        // sViewsWithIds at its slot; 48 is one more than the highest slot, 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Array indices follow layout order while the parent's parameters are alphabetical, so the
     * index per argument differs: btnOne is bindings[1], but btnSave, the next parameter, is
     * bindings[47].
     */
    private ActivityAdditionalInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable object is registered; onFieldChange below relies
        // on this.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ListView) bindings[46]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[41]
            , (android.widget.RadioGroup) bindings[36]
            , (android.widget.RadioButton) bindings[43]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[42]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            );
        // Slot 0 holds the root, kept here because no public field covers it; the cast fails if
        // the layout's root stops being a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done, so the marker the mapping pass read does not
        // stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups of a binding from that view find
        // this instance.
        setRootTag(root);
        // Runs last, after every field is set, because it schedules executeBindings. The field
        // initializer has already set mDirtyFlags to all ones, since initializers run after super
        // returns; this call replaces that with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the instance lock, so a flag change and the
        // check in hasPendingBindings never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings; both the initial all-ones
            // value and 0x1 are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a change in a watched field never triggers a rebind; with a local field
        // count of 0 nothing is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no view values to write; after this
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
