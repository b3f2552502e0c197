/*
 * One playback setting that cycles through a fixed set of values. It loads the saved value and
 * shows its label, and SettingValueListener steps through the values and saves each choice.
 */
package com.zalnera.androidtv.model.setting;

import com.zalnera.androidtv.view.setting.SelectionChangeListener;
import com.zalnera.androidtv.view.setting.SettingSelectItem;
import com.ixraren.common.data.local.PlaySettingFactory;

import java.util.HashMap;
import java.util.Set;

public final class PlaySettingItem {
	SettingSelectItem itemView;

	String settingKey;

	PlaySettingFactory settingFactory;

	HashMap valueMap;

	int[] valueArray = null;

	int currentIndex;

	int currentValue;

	public PlaySettingItem(String title, String key, PlaySettingFactory factory,
		HashMap values, int defaultValue, SettingSelectItem settingSelectItem)
	{
		settingFactory = factory;
		currentValue = settingFactory.getInt(key, defaultValue);
		settingKey = key;
		valueMap = values;
		itemView = settingSelectItem;
		valueArray = new int[valueMap.keySet().size()];
		int index = 0;
		// The array follows the HashMap's key order. If the saved value is not a key, currentIndex
		// stays 0 and stepping starts from the first entry.
		for (Integer value : (Set<Integer>) valueMap.keySet())
		{
			if (value.intValue() == currentValue)
				currentIndex = index;
			valueArray[index++] = value.intValue();
		}
		itemView.initItemViews(title, (String) valueMap.get(currentValue));
		itemView.setOnItemValueChanngeListener(valueListener);
	}

	/**
	 * Field initializers run before the constructor body, so this is already non-null when the
	 * constructor registers it.
	 */
	private SelectionChangeListener valueListener = new SettingValueListener(this);
}
