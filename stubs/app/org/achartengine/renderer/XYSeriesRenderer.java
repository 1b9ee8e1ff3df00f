/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves. The
 * stand-in's chart screen shows the data as text, so a series' style is taken but not drawn.
 */
package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer implements Serializable {

	public void setColor(int color) {
	}

	public void setFillPoints(boolean fillPoints) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setLineWidth(float width) {
	}
}
