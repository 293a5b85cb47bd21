/*
 * A Gson type token naming the generic type ArrayList of SizeChart, for deserializing.
 */
package app.shop.common.model;

import app.shop.common.model.sizechart.SizeChart;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SizeChartListType extends TypeToken<ArrayList<SizeChart>> {
}
