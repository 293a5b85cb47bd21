package app.shop.common.model;

import app.shop.common.model.sizechart.SizeChart;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SizeChartListType {
    public final Type b = new TypeToken<ArrayList<SizeChart>>() {
    }.getType();
}
