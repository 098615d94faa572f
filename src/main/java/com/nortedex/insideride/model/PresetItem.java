/*
 * Wraps one preset label string and builds a fixed list of nine presets from string resources,
 * preset_20 through preset_100 in steps of ten. getPresetData reads each label through the given
 * Context, so the text follows the current resource configuration, and it returns a new list on
 * every call.
 */
package com.nortedex.insideride.model;

import android.content.Context;

import com.nortedex.insideride.R;

import java.util.ArrayList;

public class PresetItem {
    public String getPresetInPercentage() {
        return presetInPercentage;
    }

    public void setPresetInPercentage(String presetInPercentage) {
        this.presetInPercentage = presetInPercentage;
    }

    /**
     * The field is public as well as exposed through its getter and setter, so callers may change
     * it directly.
     */
    public String presetInPercentage;
    public PresetItem(String presetInPercentage) {
        this.presetInPercentage = presetInPercentage;
    }
    public static ArrayList<PresetItem> getPresetData(Context context) {
        ArrayList<PresetItem> presetItems = new ArrayList<>();
        presetItems.add(new PresetItem(context.getString(R.string.preset_20)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_30)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_40)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_50)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_60)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_70)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_80)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_90)));
        presetItems.add(new PresetItem(context.getString(R.string.preset_100)));
        return presetItems;
    }
}
