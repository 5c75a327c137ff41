/*
 * Builds one ViewPager page per question in a WorkSheetTest. instantiateItem picks one of two
 * layouts from the question's question_type, stores the language preference in the shared language
 * field, and then fills the page. The fill methods set the question number, title and answer
 * headings through Util.downloadModel callbacks, and choose an option-list adapter from the first
 * option's option_type. Each page's key is its inflated view, so isViewFromObject and destroyItem
 * work on the view directly. The language field must be set before any fill method runs, because
 * those methods read it with !!.
 */
package com.rensara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.rensara.R
import com.rensara.activity.WorksheetExamActivity
import com.rensara.model.WorkSheetTest
import com.rensara.utility.Util

class WorksheetExamPagerAdapter(private val workSheetTest: WorkSheetTest, val mActivity: WorksheetExamActivity) : PagerAdapter() {

    /**
     * Overwritten from the stored preference on every instantiateItem call, just before that page
     * is filled, so each page uses the value current when it was created.
     */
    var language: String? = ""

    override fun getCount(): Int {
        // A null data or a null question list makes the !! throw, so the adapter requires both to
        // be present.
        return workSheetTest.data?.question!!.size
    }

    override fun isViewFromObject(v: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return v === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View

        // Only question_type "1" gets the type-one layout; any other value, including null, falls
        // through to the type-three layout.
        if (workSheetTest.data?.question?.get(position)?.question_type == "1") {
            view = LayoutInflater.from(container.context).inflate(R.layout.item_workexam_one, container, false)
            language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
            setWorkExamTypeOne(view, mActivity, position)
        } else {
            view = LayoutInflater.from(container.context).inflate(R.layout.item_workexam_three, container, false)
            language = Util.getLanguagePreference(mActivity, "LanguageInfo", "")
            setWorkExamTypeThree(view, mActivity, position)
        }

        // The pager expects instantiateItem to attach its own view before returning it as the key.
        container.addView(view)
        return view
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        // The object is the view that instantiateItem returned for this position.
        parent.removeView(`object` as View?)
    }

    fun setWorkExamTypeOne(view: View, activity: WorksheetExamActivity, pos: Int) {

        // Question numbers start at 1: position 0 shows "1 " followed by the string returned for
        // "Question.".
        val qNo = pos + 1
        // The text is set only when onCallback runs, using the string Util.downloadModel gives
        // back for the key and the current language.
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_qstnTitleOne).text = qNo.toString()+" "+value
            }
        }, "Question.", language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_question).text = value
            }
        }, workSheetTest.data?.question?.get(pos)?.title.toString(), language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_ansTitleOne).text = value
            }
        }, "Answer.", language!!)

        // The first option's option_type chooses the adapter for the whole list. An empty options
        // list makes get(0) throw, and a null list leads to the ChildExamTwoAdapter branch.
        if (workSheetTest.data?.question?.get(pos)?.options?.get(0)?.option_type=="1"){
            view.findViewById<RecyclerView>(R.id.rv_examOne).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rv_examOne).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // option_type "1" uses ChildExamOneAdapter; every other value uses
            // ChildExamTwoAdapter.
            view.findViewById<RecyclerView>(R.id.rv_examOne).adapter = ChildExamOneAdapter(workSheetTest.data?.question?.get(pos)?.options, mActivity)
        }else{
            view.findViewById<RecyclerView>(R.id.rv_examOne).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rv_examOne).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_examOne).adapter = ChildExamTwoAdapter(workSheetTest.data?.question?.get(pos)?.options,mActivity)
        }

    }

    /**
     * Fills rv_examTwo with the options of the first question, whatever page the view belongs to.
     */
    fun setWorkExamTypeTwo(view: View, activity: WorksheetExamActivity) {
        val two_ArrayList: ArrayList<String> = ArrayList()
        two_ArrayList.add("a. Poached Egg")
        two_ArrayList.add("b. Boiled Egg")
        two_ArrayList.add("c. Fried Egg")

        view.findViewById<RecyclerView>(R.id.rv_examTwo).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_examTwo).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rv_examTwo).adapter = ChildExamTwoAdapter(workSheetTest.data?.question?.get(0)?.options, mActivity)
    }

    /**
     * Type-three pages combine an image list for the question with the same headings and option
     * list as type one.
     */
    fun setWorkExamTypeThree(view: View, activity: WorksheetExamActivity, pos: Int) {
        view.findViewById<RecyclerView>(R.id.rv_examImage).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_examImage).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Type-three questions must have a non-null images list. This page's question is passed
        // along with its image count.
        view.findViewById<RecyclerView>(R.id.rv_examImage).adapter = ChildExamQstnAdapter(arrayListOf(workSheetTest.data!!.question[pos]), mActivity, workSheetTest.data?.question?.get(pos)?.images!!.size)

        // Numbered the same way as type one: position 2 shows "3 " before the heading string.
        val qNo = pos + 1
        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_qstnTitleThree).text = qNo.toString()+" "+value
            }
        }, "Question.", language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_questionThree).text = value
            }
        }, workSheetTest.data?.question?.get(pos)?.title.toString(), language!!)

        Util.downloadModel(object : Util.MyCallback {
            override fun onCallback(value: String) {
                view.findViewById<AppCompatTextView>(R.id.tv_ansTitleThree).text = value
            }
        }, "Answer.", language!!)

        val three_ArrayList: ArrayList<String> = ArrayList()
        three_ArrayList.add("a. 15 gram")
        three_ArrayList.add("b. 20 gram")
        three_ArrayList.add("c. 25 gram")
        three_ArrayList.add("d. 30 gram")

        // The adapter is chosen by the same option_type rule as type one, but it is attached to
        // rv_examThree.
        if (workSheetTest.data?.question?.get(pos)?.options?.get(0)?.option_type=="1"){
            view.findViewById<RecyclerView>(R.id.rv_examThree).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rv_examThree).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_examThree).adapter = ChildExamOneAdapter(workSheetTest.data?.question?.get(pos)?.options, mActivity)
        }else{
            view.findViewById<RecyclerView>(R.id.rv_examThree).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rv_examThree).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.rv_examThree).adapter = ChildExamTwoAdapter(workSheetTest.data?.question?.get(pos)?.options, mActivity)
        }

    }
}
