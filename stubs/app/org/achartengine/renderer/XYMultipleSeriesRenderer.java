/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves. The
 * stand-in's chart screen shows the titles; series styles, sizes, colours, margins and the grid
 * are taken but not drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;

public class XYMultipleSeriesRenderer implements Serializable {

	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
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
	}

	public void setAxesColor(int color) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setMarginsColor(int color) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setMargins(int[] margins) {
	}
}
