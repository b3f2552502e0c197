/*
 * Steps a PlaySettingItem's selection when its view reports a value change.
 */
package com.zalnera.androidtv.model.setting;

import com.zalnera.androidtv.view.setting.SelectionChangeListener;

/**
 * Moves the owner's selection and saves the new value at once through putInt.
 */
final class SettingValueListener implements SelectionChangeListener {

	final PlaySettingItem owner;

	SettingValueListener(PlaySettingItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onValueChanged(int direction) {

		// Direction 1 moves forward and wraps; with three values, index 2 goes to 0.
		if (1 == direction) {

			if (owner.currentIndex < -1 + owner.valueArray.length) {
				owner.currentIndex++;
			} else {
				owner.currentIndex = 0;
			}

			owner.currentValue = owner.valueArray[owner.currentIndex];
			owner.itemView.setValueTxt((String) owner.valueMap.get(owner.currentValue));
			owner.settingFactory.putInt(owner.settingKey, owner.currentValue);
			return;
		}

		// Direction 0 moves back and wraps; with three values, index 0 goes to 2. Any other
		// direction changes nothing.
		if (0 == direction) {
			
			if (owner.currentIndex > 0) {
				owner.currentIndex--;
			} else {
				
				owner.currentIndex = -1 + owner.valueArray.length;
			}

			owner.currentValue = owner.valueArray[owner.currentIndex];
			owner.itemView.setValueTxt((String) owner.valueMap.get(owner.currentValue));
			owner.settingFactory.putInt(owner.settingKey, owner.currentValue);
			return;
		}
	}
}
