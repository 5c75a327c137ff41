/*
 * Collects a user's profile details (name, age, gender and a set of demographic and health
 * answers) and sends them, with the uuid of the stored login, through ApiClient. On start it reads
 * the language preference, starts eleven option-list requests whose LiveData this activity
 * observes, maps each radio group to a short code string, and sets click handlers.
 * setOnClicklistner also calls setTranslatedText, which sends every label through
 * Util.downloadModel in that language. The five list fields open a GenderListDialog built from the
 * matching LinkedHashMap; the picked title goes into the field and its key into an ID field. Save
 * gathers the selected co-morbidities, addInformationValidation checks every answer in a fixed
 * order, and only if all pass does AddInformationDetails post them and observe the reply.
 */
package com.rensara.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData

import com.google.android.material.textfield.TextInputLayout
import com.jaeger.library.StatusBarUtil
import com.norrenia.dialog.GenderListDialog
import com.rensara.R
import com.rensara.databinding.ActivityAdditionalInformationBinding
import com.rensara.model.CoMorbities
import com.rensara.model.ComorbitiesSelected
import com.rensara.model.Disability
import com.rensara.model.Employment_status
import com.rensara.model.Ethnicity
import com.rensara.model.Gender
import com.rensara.model.Gender_same_as_birth
import com.rensara.model.Learning_disability
import com.rensara.model.Login
import com.rensara.model.Mental_illness
import com.rensara.model.Pregnant
import com.rensara.model.ProfileDetails
import com.rensara.model.Religion
import com.rensara.model.Sexual_orientation
import com.rensara.utility.Util
import com.rensara.webservice.ApiClient

/**
 * The activity is its own View.OnClickListener, so a single onClick tells the tapped views apart.
 * The fields below are shared by the radio listeners, the dialogs, onClick and the save request.
 */
public class AdditionalInformationActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set by DataBindingUtil.setContentView in onCreate. Every method here reads it, so none of
     * them may run before that line.
     */
    lateinit var binding: ActivityAdditionalInformationBinding
    /**
     * Each LiveData field holds the stream returned by one ApiClient call. It is observed with
     * this activity as lifecycle owner, so its observer stops getting updates once the activity is
     * destroyed.
     */
    private var genderLiveData: LiveData<Gender>? = null
    private var genderBirthLiveData : LiveData<Gender_same_as_birth>? = null
    private var disabilityLiveData : LiveData<Disability>? = null
    private var sexual_orientationLiveData : LiveData<Sexual_orientation>? = null
    private var pregnantLiveData : LiveData<Pregnant>? = null
    private var employment_statusLiveData : LiveData<Employment_status>? = null
    private var religionLiveData : LiveData<Religion>? = null
    private var ethnicityLiveData : LiveData<Ethnicity>? = null
    private var mental_illnessnLiveData : LiveData<Mental_illness>? = null
    private var learning_disabilityLiveData : LiveData<Learning_disability>? = null
    private var co_morbiditiesLiveData : LiveData<CoMorbities>? = null
    /**
     * Holds the reply stream of the save request and is replaced every time validation passes.
     */
    private var additionalInfoLiveData : LiveData<ProfileDetails>? = null

    /**
     * Language passed to every Util.downloadModel call, read once in onCreate. Callers use
     * language!!, which throws NullPointerException if the stored preference is null. Only
     * setTranslatedText wraps its calls in a try.
     */
    var language: String? = ""

    /**
     * Option maps keyed by id, with the display title as value. LinkedHashMap keeps insertion
     * order, so dialog rows follow that order and keys and titles line up by index. A map is read
     * only when its field is tapped, and an empty map gives a dialog with no rows.
     */
    var gender: LinkedHashMap<String, String> = linkedMapOf()
    var genderBirth: LinkedHashMap<String, String> = linkedMapOf()
    var disability: LinkedHashMap<String, String> = linkedMapOf()
    var sexual_orientation: LinkedHashMap<String, String> = linkedMapOf()
    var pregnant: LinkedHashMap<String, String> = linkedMapOf()
    var employment_status: LinkedHashMap<String, String> = linkedMapOf()
    var religion: LinkedHashMap<String, String> = linkedMapOf()
    var ethnicity:LinkedHashMap<String, String> = linkedMapOf()
    var mental_illness: LinkedHashMap<String, String> = linkedMapOf()
    var learning_disability: LinkedHashMap<String, String> = linkedMapOf()

    var co_morbidities: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * Co-morbidity entries carrying id, value and isSelected. On save, only the entries with
     * isSelected true are copied out, in list order.
     */
    var co_morbitiesSelectedList = ArrayList<ComorbitiesSelected>()

    /**
     * extra receives the titles and extraValues the ids of the selected co-morbidities. Both are
     * cleared and rebuilt on every save press. extraValues is the list that is sent and whose size
     * validation checks.
     */
    private var extra = ArrayList<String>()
    private var extraValues = ArrayList<String>()

    /**
     * Each ID holds the map key of the entry last picked in its dialog and stays empty until a
     * pick. AddInformationDetails sends these as they are.
     */
    var disabilityID : String = ""
    var sexOrientationID : String = ""
    var employmentStatusID : String = ""
    var religionID : String = ""
    var ethnicityID : String = ""


    /**
     * Code strings set by the radio listeners. An empty string means no button in that group has
     * been checked yet, which is exactly what validation tests with equals("").
     */
    private var genderValue : String = ""
    private var genderBirthValue : String = ""
    private var pregnantValue : String = ""
    private var mentalIllnessValue : String = ""
    private var learningDisabilityValue : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar styling is applied before the layout is set.
        StatusBarUtil.setTransparent(this@AdditionalInformationActivity)
        StatusBarUtil.setLightMode(this@AdditionalInformationActivity)
        // From here on binding is usable; every step below depends on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_additional_information)
        // Read before setOnClicklistner, because that call starts the translations that use this
        // value.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")

        // Starts all eleven list requests. Each call stores its LiveData and attaches an observer,
        // so results reach the observers later rather than being returned here.
        get_co_morbiditiesList()
        getGender()
        gender_same_at_birth()
        getDisabilityList()
        getSexualOrientationList()
        getpregnantList()
        getemployment_statusList()
        getReligionList()
        getethnicityList()
        get_mental_illnessList()
        get_learning_disabilityList()

        // Also runs setTranslatedText before attaching the click handlers.
        setOnClicklistner()

        // Gender Same As Birth
        binding.radioBirthGrp.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Maps the checked button to a code: Yes gives "1", No gives "2", Not stated gives
            // "3". Any other id, including radioBirthNotKnown and -1 when the group is cleared,
            // gives "4".
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.radioBirthYes) {
                    genderBirthValue = "1"
                } else if (checkedId == R.id.radioBirthNo) {
                    genderBirthValue = "2"
                } else if (checkedId == R.id.radioBirthNotstated) {
                    genderBirthValue = "3"
                } else {
                    genderBirthValue = "4"
                }
            }
        })

        // Gender
        binding.radioGrp.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Female gives "F", Male "M", Intermediate "I". Any other id, such as the Not stated
            // button or -1 on clear, gives "N".
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.radioGenderFemale) {
                    genderValue = "F"
                } else if (checkedId == R.id.radioGenderMale) {
                    genderValue = "M"
                } else if (checkedId == R.id.radioGenderIntermediate) {
                    genderValue = "I"
                } else {
                    genderValue = "N"
                }
            }
        })


        // are you currently pregnant?
        binding.radioGroupPregnant.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Only the Yes button is tested. No, and any other id including -1, gives "2".
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.radioPregnantYes) {
                    pregnantValue = "1"
                } else {
                    pregnantValue = "2"
                }
            }
        })

        // Are you on the severe mental illness register?
            binding.radioGrpMentalIllness.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                // Yes gives "1", No "2", and any other id, including radioMentalNotsure, gives
                // "3".
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    if (checkedId == R.id.radioMentalYes) {
                        mentalIllnessValue = "1"
                    } else if (checkedId == R.id.radioMentalNo) {
                        mentalIllnessValue = "2"
                    } else {
                        mentalIllnessValue = "3"
                    }
                }
            })

        // Are you on the learning disability register?
        binding.radioGrpLearningDisability.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Yes gives "1", No "2", and any other id, including radioLearningNotSure, gives "3".
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.radioLearningYes) {
                    learningDisabilityValue = "1"
                } else if (checkedId == R.id.radioLearningNo) {
                    learningDisabilityValue = "2"
                } else {
                    learningDisabilityValue = "3"
                }
            }
        })



    }

    // setOnClicklistner Method
    fun setOnClicklistner() {
        // Set Translated Text
        setTranslatedText()

        // Only these five list fields and the save button go through onClick. The radio groups use
        // the listeners set in onCreate.
        binding.etDisability.setOnClickListener(this)
        binding.etSexualOrientation.setOnClickListener(this)
        binding.etEmploymentStatus.setOnClickListener(this)
        binding.etReligion.setOnClickListener(this)
        binding.etEthnicity.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

    }

    // Set Translated Text Method
    public fun setTranslatedText() {
        // Each call passes an English source string and the language, and its callback writes the
        // returned text into exactly one view, so the calls can run in any order. If one call
        // throws, for example from language!!, the calls after it are skipped and those views keep
        // their layout text.
        try {
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tvSignUpTitle.text = value
                }

            }, "ADDITIONAL INFORMATION", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tvSignupSubTitle.text = value
                }

            }, "Fill up this form for a better analysis of your physical and mental health.", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    // Translated hints are set on the edit texts here. Validation errors are set
                    // on the TextInputLayouts instead.
                    binding.etName.hint = value
                }

            }, "Full Name", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etAge.hint = value
                }

            }, "Age", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioTitle.text = value
                }

            }, "Gender", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioGenderMale.text = value
                }

            }, "Male", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioGenderFemale.text = value
                }

            }, "Female", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioGenderIntermediate.text = value
                }

            }, "Intermediate", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioGenderNotstated.text = value
                }

            }, "Not Stated", language!!)


            // Gender Same as By Birth ?
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioBirthTitle.text = value
                }

            }, "Gender Same As By Birth ?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioBirthYes.text = value
                }

            }, "Yes", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioBirthNo.text = value
                }

            }, "No", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioBirthNotstated.text = value
                }

            }, "Not Stated", language!!)

            // The radio listener has no branch of its own for radioBirthNotKnown, so choosing it
            // stores "4" through the else case.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioBirthNotKnown.text = value
                }

            }, "Not Known/Not Recorded", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etEthnicity.hint = value
                }

            }, "Ethnicity", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etReligion.hint = value
                }

            }, "Religion", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etEmploymentStatus.hint = value
                }

            }, "Employment Status", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etSexualOrientation.hint = value
                }

            }, "Sexual Orientation", language!!)

            // tlPregnant, tlMentalIllness and tlLearningDisability receive question text here.
            // Their answers are reported by toasts in validation, not as field errors.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tlPregnant.text = value
                }

            }, "Are you currently pregnant ?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioPregnantYes.text = value
                }

            }, "Yes", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioPregnantNo.text = value
                }

            }, "No", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.etDisability.hint = value
                }

            }, " Do you have a disability?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tlMentalIllness.text = value
                }

            }, "Are You On The Severe Mental Illness Register?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioMentalYes.text = value
                }

            }, "Yes", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioMentalNo.text = value
                }

            }, "No", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioMentalNotsure.text = value
                }

            }, "Not Sure", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tlLearningDisability.text = value
                }

            }, "Are You On The Learning Disability Register?", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioLearningYes.text = value
                }

            }, "Yes", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioLearningNo.text = value
                }

            }, "No", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.radioLearningNotSure.text = value
                }

            }, "Not Sure", language!!)

            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.txtComorbities.text = value
                }

            }, "Do you have any of the following co-morbidities?", language!!)


            // The save button label is translated like the others. Its click is handled in
            // onClick.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.btnSave.text = value
                }

            }, "SAVE", language!!)


        } catch (e: Exception) {
            // The exception is only printed. The activity keeps running with whatever labels were
            // set before the failure.
            e.printStackTrace()
        }
    }

    // on Click Listener
    override fun onClick(v: View?) {
        // The tapped view is compared against each binding field in turn. A view that matches none
        // does nothing.
        if (v == binding.etDisability) {
            val keyList = ArrayList<String>()
            var titleList = ArrayList<String>()
            // Both loops walk the same LinkedHashMap, so index i in keyList and titleList
            // refers to one option. Example: {"1"→"Yes", "2"→"No"} gives ["1","2"] and
            // ["Yes","No"]; picking position 1 shows "No" and stores "2".
            for ((key, value) in disability) {
                keyList.add(key)
            }
            for ((key, value) in disability) {
                titleList.add(value)
            }
            // A new dialog is built on every tap. lv_popupList is reached with ?., so if it is
            // null no item handler is attached and a pick does nothing.
            var dialog = GenderListDialog("Choose Disability", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            // Picked entry fills the field and keeps its id
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                binding.etDisability.setText(titleList[position])
                // The title and the id are written together, so the field text and disabilityID
                // stay in step. Validation checks only the text; AddInformationDetails sends the
                // id.
                disabilityID = keyList[position]
                dialog.dismiss()
            }
        } else if (v == binding.etSexualOrientation) {
            // The same index pairing as the disability branch: row n of the dialog stands for the
            // n-th entry of sexual_orientation.
            val keyList = ArrayList<String>()
            var titleList = ArrayList<String>()
            for ((key, value) in sexual_orientation) {
                keyList.add(key)
            }
            for ((key, value) in sexual_orientation) {
                titleList.add(value)
            }
            val dialog = GenderListDialog("Choose Sexual Orientation", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                binding.etSexualOrientation.setText(titleList[position])
                // Stores the key of the picked row; this is the value sent as sexual orientation.
                sexOrientationID = keyList[position]
                dialog.dismiss()
            }
        } else if (v == binding.etEmploymentStatus) {
            // Keys and titles come from employment_status in insertion order, so positions match.
            val keyList = ArrayList<String>()
            var titleList = ArrayList<String>()
            for ((key, value) in employment_status) {
                keyList.add(key)
            }
            for ((key, value) in employment_status) {
                titleList.add(value)
            }
            val dialog = GenderListDialog("Choose Employment Status", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                binding.etEmploymentStatus.setText(titleList[position])
                // The key goes into employmentStatusID, which AddInformationDetails sends.
                employmentStatusID = keyList[position]
                dialog.dismiss()
            }
        } else if (v == binding.etReligion) {
            // Keys and titles come from religion in insertion order, so positions match.
            val keyList = ArrayList<String>()
            var titleList = ArrayList<String>()
            for ((key, value) in religion) {
                keyList.add(key)
            }
            for ((key, value) in religion) {
                titleList.add(value)
            }
            val dialog = GenderListDialog("Choose Religion", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                binding.etReligion.setText(titleList[position])
                // The key goes into religionID, which AddInformationDetails sends.
                religionID = keyList[position]
                dialog.dismiss()
            }
        } else if (v == binding.etEthnicity) {
            // Keys and titles come from ethnicity in insertion order, so positions match.
            val keyList = ArrayList<String>()
            var titleList = ArrayList<String>()
            for ((key, value) in ethnicity) {
                keyList.add(key)
            }
            for ((key, value) in ethnicity) {
                titleList.add(value)
            }
            val dialog = GenderListDialog("Choose Ethnicity", this)
            dialog.show()
            dialog.setGenderAdapter(titleList)
            dialog.lv_popupList?.setOnItemClickListener { _, _, position, _ ->
                binding.etEthnicity.setText(titleList[position])
                // The key goes into ethnicityID, which AddInformationDetails sends.
                ethnicityID = keyList[position]
                dialog.dismiss()
            }
        } else if (v == binding.btnSave) {
            // Cleared first, so pressing save again after a failed check rebuilds from the current
            // selection instead of appending to the last one.
            extra.clear()
            extraValues.clear()

            // Example: entries A (selected), B (not selected), C (selected) give extra [A.value,
            // C.value] and extraValues [A.id, C.id]. On an empty list the range 0..-1 is empty,
            // extraValues stays empty, and validation stops at the co-morbidity check.
            for (i in 0..co_morbitiesSelectedList.size - 1) {
                if (co_morbitiesSelectedList[i].isSelected) {
                    val titles = co_morbitiesSelectedList[i].value
                    val ids = co_morbitiesSelectedList[i].id
                    extra.add(titles)
                    extraValues.add(ids)

                }
            }

            // Must run after the lists are rebuilt, because its last check reads extraValues.size.
            addInformationValidation()

        }

    }

    // Add Information Validation
    public fun addInformationValidation(){

        // An else-if chain, so each press reports only the first failing check. The order is name,
        // age, gender, gender at birth, ethnicity, religion, employment, sexual orientation,
        // pregnancy, disability, mental illness, learning disability, co-morbidities. Example:
        // name filled and age empty sets only the tlAge error and checks nothing further.
        if(TextUtils.isEmpty(binding.etName.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    // The error text reaches the layout through the translation callback, not
                    // directly.
                    binding.tlName.error = value
                }

            }, "Please Enter Your Full Name", language!!)
        } else if(TextUtils.isEmpty(binding.etAge.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    binding.tlAge.error = value
                }

            }, "Please Enter Your Age", language!!)
        }

        else if(genderValue.equals("")){
            // A radio answer has no text field to mark, so a missing choice is reported with a
            // toast.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Gender", language!!)

        }
        else if(genderBirthValue.equals("")){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Gender Same as Birth", language!!)


        }
        else if(TextUtils.isEmpty(binding.etEthnicity.text.toString())){
            // Text-field answers are marked on their TextInputLayout. The field text is set only
            // by a dialog pick, so an empty field means nothing was picked.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_ethnicity).error = value
                }

            }, "Please Select Ethnicity", language!!)

        }
        else if(TextUtils.isEmpty(binding.etReligion.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_religion).error = value
                }

            }, "Please Select Religion", language!!)
        }
        else if(TextUtils.isEmpty(binding.etEmploymentStatus.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_employmentStatus).error = value
                }

            }, "Please Select Employment Status", language!!)
        }
        else if(TextUtils.isEmpty(binding.etSexualOrientation.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_sexOrientation).error = value
                }

            }, "Please Select Sexual Orientation", language!!)
        }
        else if(pregnantValue.equals("")){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Are you Currently Pregnant?", language!!)
        }
        else if(TextUtils.isEmpty(binding.etDisability.text.toString())){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    findViewById<TextInputLayout>(R.id.tl_disability).error = value
                }

            }, "Please Select Disability", language!!)
        }

        else if(mentalIllnessValue.equals("")){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Are You On The Severe Mental Illness Register?", language!!)
        }
        else if(learningDisabilityValue.equals("")){
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Are You On The Learning Disability Register?", language!!)
        }
        else if(extraValues.size == 0){
            // A size of zero means no co-morbidity entry had isSelected true when save was
            // pressed.
            Util.downloadModel(object : Util.MyCallback {
                override fun onCallback(value: String) {
                    Toast.makeText(applicationContext, value, Toast.LENGTH_LONG).show()
                }

            }, "Please Select Co-Morbities", language!!)
        }
        else{
            // The only path that sends the form; it is reached only when every check above passes.
            AddInformationDetails()
        }

        // These watchers are attached on every validation call, whether it passes or fails. Each
        // one turns off its layout's error as soon as the text changes, so a shown error goes away
        // once the user edits that field.
        binding.etName.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlName.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Clears the age error on edit, like the name watcher.
        binding.etAge.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlAge.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The dialog's setText also fires this watcher, so a new pick clears the ethnicity error.
        binding.etEthnicity.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlEthnicity.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // A religion pick clears the religion error in the same way.
        binding.etReligion.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlReligion.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // An employment status pick clears that field's error.
        binding.etEmploymentStatus.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlEmploymentStatus.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // A sexual orientation pick clears that field's error.
        binding.etSexualOrientation.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlSexOrientation.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // A disability pick clears that field's error. The radio answers get no watcher because
        // they report through toasts.
        binding.etDisability.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tlDisability.isErrorEnabled = false

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }



    // Get Gender API
    private fun getGender() {
        // Each loader builds a new ApiClient and calls getInstance(). Because of ?., a null
        // instance leaves the LiveData field null, observe is skipped, and that list is never
        // delivered.
        val apiClient = ApiClient()
        genderLiveData = apiClient.getInstance()?.getGender(this)
        // The observer receives this activity. With this activity as lifecycle owner, updates stop
        // after it is destroyed.
        genderLiveData?.observe(this, GenderObserver(this))
    }

    // Get Gender Same As Birth API
    private fun gender_same_at_birth() {
        val apiClient = ApiClient()
        genderBirthLiveData = apiClient.getInstance()?.getGender_same_at_birth(this)
        // Same pattern as getGender, with GenderSameAtBirthObserver.
        genderBirthLiveData?.observe(this, GenderSameAtBirthObserver(this))
    }

    // Get Disability API
    private fun getDisabilityList() {
        val apiClient = ApiClient()
        disabilityLiveData = apiClient.getInstance()?.disability(this)
        // The disability list request; its LiveData is kept in disabilityLiveData.
        disabilityLiveData?.observe(this, DisabilityListObserver(this))
    }

    // Get Sexual Orientation API
    private fun getSexualOrientationList() {
        val apiClient = ApiClient()
        sexual_orientationLiveData = apiClient.getInstance()?.sexual_orientation(this)
        // The sexual orientation list request, observed by SexualOrientationListObserver.
        sexual_orientationLiveData?.observe(this, SexualOrientationListObserver(this))
    }

    // Get Pregnant API
    private fun getpregnantList() {
        val apiClient = ApiClient()
        pregnantLiveData = apiClient.getInstance()?.pregnant(this)
        // The pregnancy options request, observed by PregnantListObserver.
        pregnantLiveData?.observe(this, PregnantListObserver(this))
    }

    // Get Employment Status API
    private fun getemployment_statusList() {
        val apiClient = ApiClient()
        employment_statusLiveData = apiClient.getInstance()?.employment_status(this)
        // The employment status list request, observed by EmploymentStatusListObserver.
        employment_statusLiveData?.observe(this, EmploymentStatusListObserver(this))
    }

    // Get Religion API
    private fun getReligionList() {
        val apiClient = ApiClient()
        religionLiveData = apiClient.getInstance()?.religion(this)
        // The religion list request, observed by ReligionListObserver.
        religionLiveData?.observe(this, ReligionListObserver(this))
    }

    // Get Ethnicity API
    private fun getethnicityList() {
        val apiClient = ApiClient()
        ethnicityLiveData = apiClient.getInstance()?.ethnicity(this)
        // The ethnicity list request, observed by EthnicityListObserver.
        ethnicityLiveData?.observe(this, EthnicityListObserver(this))
    }

    // Get Mental Illness API
    private fun get_mental_illnessList() {
        val apiClient = ApiClient()
        mental_illnessnLiveData = apiClient.getInstance()?.mental_illness(this)
        // The mental illness options request, observed by MentalIllnessListObserver.
        mental_illnessnLiveData?.observe(this, MentalIllnessListObserver(this))
    }

    // Get Learning Disability API
    private fun get_learning_disabilityList() {
        val apiClient = ApiClient()
        learning_disabilityLiveData = apiClient.getInstance()?.learning_disability(this)
        // The learning disability options request, observed by LearningDisabilityListObserver.
        learning_disabilityLiveData?.observe(this, LearningDisabilityListObserver(this))
    }

    // Get Co Morbities API
    private fun get_co_morbiditiesList() {
        val apiClient = ApiClient()
        co_morbiditiesLiveData = apiClient.getInstance()?.co_morbidities(this)
        // Started first in onCreate; observed by CoMorbiditiesListObserver.
        co_morbiditiesLiveData?.observe(this, CoMorbiditiesListObserver(this))
    }

    // Add Information API
    private fun AddInformationDetails() {
        // Reads the stored login and takes uuid from its data. If no login is stored or uuid is
        // absent, uuid is null and uuid.toString() sends the text "null".
        var loginResponse: Login?
        loginResponse = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        val uuid = loginResponse?.data?.uuid
        // Name and age are read at send time. Validation has already confirmed both are non-empty.
        val name = binding.etName.text.toString()
        val age = binding.etAge.text.toString()

        val apiClient = ApiClient()
        // Arguments are positional: uuid, name, age, gender, gender at birth, ethnicity, religion,
        // employment, sexual orientation, pregnancy, disability, mental illness, learning
        // disability, then the co-morbidity ids. Reordering them changes what goes into each slot.
        additionalInfoLiveData = apiClient.getInstance()?.AddInformationDetails(uuid.toString(),name,age,genderValue,
                genderBirthValue,ethnicityID,religionID,employmentStatusID,sexOrientationID,pregnantValue,disabilityID,mentalIllnessValue,
                learningDisabilityValue,extraValues,this)
        // The reply is handled by AddInformationDetailsObserver. This method returns before any
        // reply arrives.
        additionalInfoLiveData?.observe(this, AddInformationDetailsObserver(this))

    }


    // Set Adapter
    public fun setAdapter(){

    }

}
