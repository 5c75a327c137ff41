package com.rensara.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jaeger.library.StatusBarUtil;
import com.rensara.R;
import com.rensara.model.WeightGraph;

import java.util.ArrayList;

/**
 * This activity is use to track your weight loss performance over time.
 * */
public class TrackWeightLossActivity extends AppCompatActivity implements View.OnClickListener {

    /*Global variable*/
    private AppCompatImageView iv_back;
    /**
     * These fields are filled in by setWeightLossGraph and getEntries, not in a constructor.
     */
    LineChart lineChart;
    LineDataSet lineDataSet;
    LineData lineData;
    ArrayList lineEntries;
    private LiveData<WeightGraph> weightGraphLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_track_weightloss);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initView();
    }

    /**
     * This method is use the initialize the view.
     * */
    private void initView(){
        iv_back = findViewById(R.id.iv_back);
        // Also builds the weight graph, so the chart is drawn as part of view setup.
        setOnClick();
    }

    /**
     * This method is use to setting the onclick.
     * */
    private void setOnClick(){

        /*setting on the click listener*/
        iv_back.setOnClickListener(this);
        /*this method is used to setting the weight loss graph*/
        setWeightLossGraph();
    }

    /*click listener comman*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_back :
                /*finish the activity*/
                finish();
                break;
        }
    }

    /**
     * This method is use to determine the weight loss performance by graph.
     * */
    private void setWeightLossGraph(){

        /*this is use for initialize the chart*/
        lineChart = findViewById(R.id.lineChart);
        /*this method is used to test data*/
        getEntries();
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisRight().setEnabled(false);
        // Keeps left axis ticks at whole units.
        lineChart.getAxisLeft().setGranularity(1f);

        /*get the chart x axis*/
        XAxis xAxis = lineChart.getXAxis();
        // Twelve labels, one per entry x value 0 to 11.
        final ArrayList<String> xAxisLabel = new ArrayList<>();
        xAxisLabel.add("W 1");
        xAxisLabel.add("W 2");
        xAxisLabel.add("W 3");
        xAxisLabel.add("W 4");
        xAxisLabel.add("W 5");
        xAxisLabel.add("W 6");
        xAxisLabel.add("W 7");
        xAxisLabel.add("W 8");
        xAxisLabel.add("W 9");
        xAxisLabel.add("W 10");
        xAxisLabel.add("W 11");
        xAxisLabel.add("W 12");

        /*setting the x axis label formatter*/
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // The x value is cast to an index: 0 gives "W 1", 11 gives "W 12", 2.7 truncates
                // to 2 and gives "W 3". A value outside 0 to 11 would throw.
                return xAxisLabel.get((int) v);
            }
        });

        // Granularity 1 keeps the axis on whole x values, so each label lines up with an index in
        // xAxisLabel.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // One label per week; false lets the chart space them instead of forcing exactly 12.
        xAxis.setLabelCount(12, false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        lineDataSet = new LineDataSet(lineEntries,"WEEK");
        lineDataSet.setColors(new int[]{ContextCompat.getColor(this,R.color.color_6)});
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setCircleColor(ContextCompat.getColor(this,R.color.color_6));
        lineDataSet.setLineWidth(2f);
        // Circles, values and highlight are all turned off, so only the smoothed line is drawn.
        lineDataSet.setCircleRadius(0f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // Dragging stays on while zooming is off.
        lineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        // Same object as lineData set just above.
        LineData data = lineChart.getData();
        data.setHighlightEnabled(false);
        lineChart.getDescription().setEnabled(false);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        /*this method is use to refresh the chart */
        lineChart.invalidate();
    }

    /**
     * This method is used to test the weight loss value.
     * */
    private void getEntries(){
        // Twelve fixed points with x 0 to 11, matching the twelve week labels.
        lineEntries = new ArrayList<>();
        lineEntries.add(new Entry(0f, 50f));
        lineEntries.add(new Entry(1f, 60f));
        lineEntries.add(new Entry(2f, 40f));
        lineEntries.add(new Entry(3f, 70.5f));
        lineEntries.add(new Entry(4f, 90f));
        lineEntries.add(new Entry(5f, 110f));
        lineEntries.add(new Entry(6f, 105.5f));
        lineEntries.add(new Entry(7f, 100f));
        lineEntries.add(new Entry(8f, 80f));
        lineEntries.add(new Entry(9f, 55.5f));
        lineEntries.add(new Entry(10f, 10.5f));
        lineEntries.add(new Entry(11f, 0f));
    }
}
