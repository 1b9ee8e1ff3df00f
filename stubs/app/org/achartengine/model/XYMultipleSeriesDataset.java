/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves: the
 * series of one chart, in order.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset implements Serializable {

	private final List<TimeSeries> series = new ArrayList<TimeSeries>();

	public void addSeries(TimeSeries s) {
		series.add(s);
	}

	public List<TimeSeries> getSeries() {
		return series;
	}
}
