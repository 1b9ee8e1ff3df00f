/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves: a titled
 * list of (x, y) points.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeSeries implements Serializable {

	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public TimeSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public String getTitle() {
		return title;
	}

	public List<double[]> getPoints() {
		return points;
	}
}
