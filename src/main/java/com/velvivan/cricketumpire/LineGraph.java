/*
 * Collects four point series as parallel integer x and y lists and turns them into an AChartEngine
 * line-chart Intent. Callers append points with the addToSeries methods, may clear every list with
 * empty, and then call getIntent, which builds the chart from whatever the lists hold at that
 * moment. The first two series are drawn as filled blue and red lines titled as the current and
 * previous innings. The last two are unfilled circles titled as wickets, in the same two colours.
 * The lists keep their points across getIntent calls until empty is called.
 */
package com.velvivan.cricketumpire;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineGraph {

	/**
	 * Index i of x1 pairs with index i of y1, and the same holds for each numbered pair, so points
	 * should be added only through the matching addToSeries method.
	 */
	public ArrayList<Integer> x1 = new ArrayList<Integer>();
	public ArrayList<Integer> x2 = new ArrayList<Integer>();
	public ArrayList<Integer> x3 = new ArrayList<Integer>();
	public ArrayList<Integer> x4 = new ArrayList<Integer>();
	public ArrayList<Integer> y1 = new ArrayList<Integer>();
	public ArrayList<Integer> y2 = new ArrayList<Integer>();
	public ArrayList<Integer> y3 = new ArrayList<Integer>();
	public ArrayList<Integer> y4 = new ArrayList<Integer>();

	public void addToSeries1(int InX1, int InY1) {
		x1.add(InX1);
		y1.add(InY1);
	}

	public void addToSeries2(int InX2, int InY2) {
		x2.add(InX2);
		y2.add(InY2);
	}

	public void addToSeries3(int InX3, int InY3) {
		x3.add(InX3);
		y3.add(InY3);
	}

	public void addToSeries4(int InX4, int InY4) {
		x4.add(InX4);
		y4.add(InY4);
	}

	/**
	 * Clears all eight lists, so a following getIntent produces four empty series.
	 */
	public void empty() {
		x1.clear();
		x2.clear();
		y1.clear();
		y2.clear();
		x3.clear();
		x4.clear();
		y3.clear();
		y4.clear();
	}

	public Intent getIntent(Context context) {
		// setting the first series
		TimeSeries series1 = new TimeSeries("Curr Inn");
		// Iterates over x1's size and reads y1 at the same index, which relies on both lists
		// having equal length.
		for (int i = 0; i < x1.size(); i++)
			series1.add(x1.get(i).intValue(), y1.get(i).intValue());

		// setting the second series
		TimeSeries series2 = new TimeSeries("Prev Inn");
		for (int i = 0; i < x2.size(); i++)
			series2.add(x2.get(i).intValue(), y2.get(i).intValue());

		// setting the third series
		TimeSeries series3 = new TimeSeries("Wicket");
		for (int i = 0; i < x3.size(); i++)
			series3.add(x3.get(i).intValue(), y3.get(i).intValue());

		TimeSeries series4 = new TimeSeries("Wicket Prev");
		for (int i = 0; i < x4.size(); i++)
			series4.add(x4.get(i).intValue(), y4.get(i).intValue());

		// setting the dataset
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// AChartEngine pairs the nth series with the nth renderer, so this order must match the
		// addSeriesRenderer order below; series3 is drawn with renderer3, for example.
		dataset.addSeries(series1);
		dataset.addSeries(series2);
		dataset.addSeries(series3);
		dataset.addSeries(series4);

		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		XYSeriesRenderer renderer = new XYSeriesRenderer();
		XYSeriesRenderer renderer2 = new XYSeriesRenderer();
		XYSeriesRenderer renderer3 = new XYSeriesRenderer();
		XYSeriesRenderer renderer4 = new XYSeriesRenderer();
		mRenderer.addSeriesRenderer(renderer);
		mRenderer.addSeriesRenderer(renderer2);
		mRenderer.addSeriesRenderer(renderer3);
		mRenderer.addSeriesRenderer(renderer4);

		// setting the stuff for the first/Blue color
		renderer.setColor(Color.BLUE);
		renderer.setFillPoints(true);

		// setting the stuff for the second/Red color
		renderer2.setColor(Color.RED);
		renderer2.setFillPoints(true);

		renderer3.setDisplayChartValues(true);
		renderer3.setColor(Color.BLUE);
		renderer3.setPointStyle(PointStyle.CIRCLE);
		renderer3.setFillPoints(false);
		// A near-zero line width leaves the wicket series as separate circles with their values
		// printed, rather than a visible connecting line.
		renderer3.setLineWidth(0.00001f);

		renderer4.setDisplayChartValues(true);
		renderer4.setColor(Color.RED);
		renderer4.setPointStyle(PointStyle.CIRCLE);
		renderer4.setFillPoints(false);
		renderer4.setLineWidth(0.00001f);

		// initializing some of the parameters of the chart
		mRenderer.setChartTitle("Run Comparison");
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setAxesColor(Color.BLACK);
		mRenderer.setLabelsTextSize(28);
		mRenderer.setYTitle("Runs");
		mRenderer.setXTitle("Ball count");
		mRenderer.setApplyBackgroundColor(true); // setting the background color
		// Both colours have alpha 0xff and so are opaque; the background is drawn only because
		// setApplyBackgroundColor(true) is set.
		mRenderer.setBackgroundColor(0xfff0e080);
		mRenderer.setMarginsColor(0xfff0f090);
		mRenderer.setAxisTitleTextSize(28);
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setLegendTextSize(30);
		mRenderer.setShowGrid(true);
		// Margins are in pixels, in top, left, bottom, right order.
		mRenderer.setMargins(new int[] { 60, 60, 60, 60 });

		// setting the intent with the parameters above
		Intent intent = ChartFactory.getLineChartIntent(context, dataset,
				mRenderer, "Line Graph Title");
		// The caller must start this Intent to show the chart; the last argument above is the
		// title of the chart screen.
		return intent;
	}
}
