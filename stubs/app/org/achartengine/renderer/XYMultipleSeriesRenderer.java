/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves. The
 * stand-in's chart screen shows the titles; sizes, colours, margins and the grid are kept but
 * not drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer implements Serializable {

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private int labelsColor, axesColor, backgroundColor, marginsColor;
	private float labelsTextSize, axisTitleTextSize, chartTitleTextSize, legendTextSize;
	private boolean applyBackgroundColor, showGrid;
	private int[] margins;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}
}
