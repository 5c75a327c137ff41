/*
 * Shows the signed-in user's weight history as a line chart, along with the current weight, the
 * height and the change in weight. On create it starts text lookups through Util.downloadModel,
 * whose callbacks either store unit and dialog words in fields or write straight into labels. It
 * then asks ApiClient for the graph data of the stored login uuid and observes the returned
 * LiveData. A response with code 200 goes to getEntries, which fills the labels, turns each data
 * point into a chart entry and hands off to setWeightLossGraph to style and draw the chart.
 * Responses with one point or none also open a blocking dialog whose OK button closes the screen,
 * and any other code shows the server message in a toast.
 */
package com.rensara.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jaeger.library.StatusBarUtil
import com.rensara.R
import com.rensara.model.Login
import com.rensara.model.WeightGraph
import com.rensara.utility.Util
import com.rensara.utility.Util.MyCallback
import com.rensara.webservice.ApiClient
import kotlinx.android.synthetic.main.activity_track_weightloss.*

class TrackWeightLoss : AppCompatActivity(), View.OnClickListener
{
    // Set once in trackWeightGraph and observed with this activity as lifecycle owner, so values
    // arrive only while the screen is started and observation ends when it is destroyed.
    private var weightGraphLiveData: LiveData<WeightGraph>? = null
    // Rebuilt from lineEntries on each setWeightLossGraph call; the chart keeps the last one.
    var lineData: LineData? = null
    var lineDataSet: LineDataSet? = null
    var language: String? = ""
    // Each of these five fields is written only by its own callback in setTranslatedText.
    var kg: String? = "Kg"
    var ft: String? = "ft"
    var inch: String? = "inch"
    var ok: String? = "OK"
    var sorry: String? = "Sorry!"


    // Points for the chart: x is the position in weightGraph.data and y is the weight. getEntries
    // replaces the list on each response.
    var lineEntries = ArrayList<Entry>()
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this@TrackWeightLoss)
        StatusBarUtil.setLightMode(this@TrackWeightLoss)
        setContentView(R.layout.activity_track_weightloss)
        // Every downloadModel call passes this value, so it must be read before setOnClicklistner
        // and trackWeightGraph start their lookups.
        language = Util.getLanguagePreference(applicationContext, "LanguageInfo", "")
        // This requests the unit and dialog texts before trackWeightGraph runs, because getEntries
        // and showDialog read kg, ft, inch, ok and sorry. Until a translation arrives they hold the
        // English words.
        setOnClicklistner()
        trackWeightGraph()
    }

    // Starts the text lookups, then registers this activity as the click handler for iv_back.
    fun setOnClicklistner()
    {
        setTranslatedText()
        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?)
    {
        when (v)
        {
            // Only the back arrow is handled. It closes the screen without waiting for the API
            // response.
            iv_back -> finish()
        }
    }

    //Call Track WeightGraph  API
    private fun trackWeightGraph()
    {
        val loginData: Login? = Util.getLoginPreference(applicationContext, "LoginInfo", "")
        var uuid: String? = loginData?.data?.uuid
        weightGraphLiveData = ApiClient().getInstance()?.trackWeightGraph(uuid.toString(), this)
        // The observer runs again on each new emission, and each run rebuilds the labels and the
        // chart. A null value is ignored.
        weightGraphLiveData?.observe(this, Observer<WeightGraph> { weightGraph ->
            if (weightGraph != null)
            {
                try
                {
                    // Only code "200" reaches getEntries; any other code shows the server message
                    // in a toast.
                    if (weightGraph.code.equals("200"))
                    {
                        // Size 1 gives the seven-days message, and a null or empty list gives the
                        // update-weight message. Two or more points open no dialog. data?.size
                        // keeps a null list out of this branch, so it falls to the next check.
                        if (weightGraph.data?.size == 1)
                        {
                            // The message text goes through downloadModel in the stored language,
                            // and the dialog opens from the callback with the returned text.
                            // getEntries below runs without waiting for that callback.
                            Util.downloadModel(object : MyCallback
                            {
                                override fun onCallback(value: String)
                                {
                                    showDialog(value)
                                }
                            }, "Your weight loss graph will be shown after seven days", language!!)
                        } else if (weightGraph.data == null || weightGraph.data.size == 0)
                        {
                            Util.downloadModel(object : MyCallback
                            {
                                override fun onCallback(value: String)
                                {
                                    showDialog(value)
                                }
                            }, "Please update your weight from edit profile", language!!)
                        }
                        //Get Entries
                        getEntries(weightGraph)
                    } else
                    {
                        Toast.makeText(applicationContext, weightGraph.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception)
                {
                    // Any exception while handling the response is printed, and the screen stays
                    // as it is.
                    e.printStackTrace()
                }

            }
        })
    }

    //Alert Dialog to show message
    private fun showDialog(msg: String)
    {
        // A new dialog is built on each call. setCancelable(false) stops the back key and outside
        // taps from closing it, so the OK button is the only way out.
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_alert)
        // sorry and ok hold the English words until the callbacks in setTranslatedText translate
        // them.
        dialog.findViewById<TextView>(R.id.tvAlert).text = sorry
        dialog.findViewById<TextView>(R.id.tvMessage).text = msg
        var btnOk: TextView = dialog.findViewById<TextView>(R.id.btn_ok)
        btnOk.text = ok
        btnOk.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                // OK both dismisses the dialog and finishes the activity, so the whole screen
                // closes, not just the dialog.
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    // Get Graph Entries
    internal fun getEntries(weightGraph: WeightGraph)
    {
        try
        {
            // The unit text comes from the kg, ft and inch callbacks. If those have not run yet,
            // the label uses the English unit.
            tv_grphWeight.text = weightGraph.weight.toString() + " " + kg
            // Example: height_ft 5 and height_inch 7 with English units give "5 ft 7 inch".
            tv_graphHeight.text = weightGraph.height_ft.toString() + " " + ft + " " + weightGraph.height_inch.toString() + " " + inch
            // loss_gain picks the title. "loss" and "gain" show the server's weight_difference;
            // any other value shows 0 with the unit.
            if (weightGraph.loss_gain.equals("loss"))
            {

                // This callback and the "Weight Loss" one in setTranslatedText both write
                // tv_weightLossTitle, so whichever runs last decides the shown title.
                Util.downloadModel(object : MyCallback
                {
                    override fun onCallback(value: String)
                    {
                        tv_weightLossTitle?.text = value
                    }
                }, "Weight Loss", language!!)
                tv_graphWeightLoss.text = weightGraph.weight_difference + " " + kg
            } else if (weightGraph.loss_gain.equals("gain"))
            {

                Util.downloadModel(object : MyCallback
                {
                    override fun onCallback(value: String)
                    {
                        tv_weightLossTitle?.text = value
                    }
                }, "Weight Gain", language!!)
                tv_graphWeightLoss.text = weightGraph.weight_difference + " " + kg
            } else
            {

                Util.downloadModel(object : MyCallback
                {
                    override fun onCallback(value: String)
                    {
                        tv_weightLossTitle?.text = value
                    }
                }, "Weight Not Changed", language!!)
                tv_graphWeightLoss.text = "0 " + kg
            }
            // A new list per response keeps points from an earlier emission out of the chart.
            // Example: weights 80, 79.5 and 79 give entries (0, 80), (1, 79.5) and (2, 79). An
            // empty list gives the range 0..-1, so no entries are added.
            lineEntries = ArrayList<Entry>()
            for (i in 0..weightGraph.data.size - 1)
            {
                var y: Float = weightGraph.data.get(i).weight.toFloat()
                lineEntries.add(Entry(i.toFloat(), y))

            }

            //Setting Values to Graph
            setWeightLossGraph(weightGraph)

        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    //Set Values to Graph
    private fun setWeightLossGraph(lineGraph: WeightGraph)
    {
        try
        {
            // Axes
            val leftaxis: YAxis = lineChart.getAxisLeft()
            // Only the left axis shows values; granularity 1 keeps its ticks at least one unit
            // apart.
            leftaxis.isEnabled = true
            val rightaxis: YAxis = lineChart.getAxisRight()
            rightaxis.isEnabled = false
            leftaxis.granularity = 1f
            val xaxis: XAxis = lineChart.getXAxis()
            val xvalue: ArrayList<String> = ArrayList<String>()
            xvalue.add("W 1")
            xvalue.add("W 2")
            xvalue.add("W 3")
            xvalue.add("W 4")
            xvalue.add("W 5")
            xvalue.add("W 6")
            xvalue.add("W 7")
            xvalue.add("W 8")
            xvalue.add("W 9")
            xvalue.add("W 10")
            xvalue.add("W 11")
            xvalue.add("W 12")
            xaxis.valueFormatter = object : IAxisValueFormatter
            {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String?
                {
                    // Entry x is the index of the point in data, so x = 0 shows "W 1" and x = 11
                    // shows "W 12". Positions outside 0 to 11 have no label.
                    return xvalue.getOrElse(value.toInt()) { "" }
                }

            }
            // Granularity 1 stops the axis from labelling fractional x values, which toInt() would
            // map to a week already shown; for example, 0.5 would also give "W 1".
            // setLabelCount(12, false) asks for about twelve labels without forcing exact
            // positions.
            xaxis.granularity = 1f
            xaxis.isGranularityEnabled = true
            xaxis.setLabelCount(12, false)
            xaxis.setDrawGridLines(false)
            xaxis.position = XAxis.XAxisPosition.BOTTOM

            //Graph Line style
            lineDataSet = LineDataSet(lineEntries, "WEEK")
            lineDataSet?.setColors(intArrayOf(ContextCompat.getColor(this, R.color.color_6)))
            lineDataSet?.setValueTextColor(Color.BLACK)
            lineDataSet?.setValueTextSize(12f)
            lineDataSet?.setCircleColor(ContextCompat.getColor(this, R.color.color_6))
            lineDataSet?.lineWidth = 2f
            // With a radius of 0 the point markers do not show even though circles are on. Values
            // are not drawn either, so only the smoothed line appears.
            lineDataSet?.circleRadius = 0f
            lineDataSet?.setDrawCircleHole(false)
            lineDataSet?.setDrawCircles(true)
            lineDataSet?.setDrawValues(false)
            lineDataSet?.mode = LineDataSet.Mode.CUBIC_BEZIER


            // A new LineData replaces whatever the chart showed before.
            lineData = LineData(lineDataSet)
            lineChart.data = lineData


            // Dragging is on and scaling is off, so pinch and double-tap do not zoom. Highlighting
            // is switched off on the data, so taps draw no marker.
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(false);
            lineChart.setPinchZoom(false);
            lineChart.setDrawGridBackground(false);
            lineChart.getData().setHighlightEnabled(false)

            val description: Description = lineChart.getDescription()
            description.isEnabled = false
            val legend: Legend = lineChart.getLegend()
            legend.isEnabled = false
            // invalidate makes the chart redraw with the data just set.
            lineChart?.invalidate()
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Each lookup is started at once without waiting, and the callbacks run in whatever order they
    // return. Five of them only store words in fields, so text built before they arrive keeps the
    // English word. The rest write straight into views and use ?. so that a missing view is
    // skipped.
    fun setTranslatedText()
    {
        try
        {
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    kg = value
                }

            }, "Kg", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    ft = value
                }

            }, "ft", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    inch = value
                }

            }, "inch", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    tv_weightLoss?.text = value
                }
            }, "Track Weight Loss", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    tv_weightLossTitle?.text = value
                }
            }, "Weight Loss", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    // One "Weight" lookup fills both tv_trackWeightTitle and tv_weightTitle, the
                    // latter with a trailing space.
                    tv_trackWeightTitle?.text = value
                    tv_weightTitle?.text = value + " "
                }
            }, "Weight", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    tv_heightTitle?.text = value
                }
            }, "Height", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    tv_weeks?.text = value
                }
            }, "Weeks", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    ok = value
                }
            }, "OK", language!!)
            Util.downloadModel(object : MyCallback
            {
                override fun onCallback(value: String)
                {
                    sorry = value
                }
            }, "Sorry!", language!!)

        } catch (e: Exception)
        {
            // An exception from any call stops the lookups after it from being started, and fields
            // not yet set keep their English defaults.
            e.printStackTrace()
        }
    }


}
