/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves. The
 * stand-in's chart screen shows the data as text, so a series' style is kept but not drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer implements Serializable {

	private int color;
	private boolean fillPoints;
	private boolean displayChartValues;
	private PointStyle pointStyle;
	private float lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setPointStyle(PointStyle style) {
		this.pointStyle = style;
	}

	public void setLineWidth(float width) {
		this.lineWidth = width;
	}
}
