/*
 * Stand-in for the AChartEngine chart library, which no registry reachable here serves.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
