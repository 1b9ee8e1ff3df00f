/*
 * Stand-in for the AChartEngine chart library's chart screen, which no registry reachable here
 * serves: it shows the chart's title, its axes' titles and each series' title with its points,
 * as text.
 */
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent()
				.getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent()
				.getSerializableExtra(ChartFactory.RENDERER);
		setTitle(getIntent().getStringExtra(ChartFactory.TITLE));

		StringBuilder text = new StringBuilder(renderer.getChartTitle());
		text.append("\n").append(renderer.getXTitle()).append(" / ").append(renderer.getYTitle());
		for (TimeSeries series : dataset.getSeries()) {
			text.append("\n\n").append(series.getTitle()).append(":");
			for (double[] point : series.getPoints())
				text.append(" (").append((int) point[0]).append(", ").append((int) point[1]).append(")");
		}
		TextView view = new TextView(this);
		view.setText(text);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(view);
		setContentView(scroll);
	}
}
