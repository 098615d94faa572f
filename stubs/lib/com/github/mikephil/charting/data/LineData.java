/* Replacement of the MPAndroidChart library, written from the app's calls: the data sets a chart draws. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        if (dataSetIndex < dataSets.size()) dataSets.get(dataSetIndex).entries.add(entry);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public void clearValues() {
        dataSets.clear();
    }
}
