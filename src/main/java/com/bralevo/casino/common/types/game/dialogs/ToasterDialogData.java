/*
 * Configures a toaster dialog. It holds two TimeToDisplayData durations, an image URL, input
 * strings for the close button and for the dialog acting as a button, the DialogAsButtonActionData
 * for that button target, and a template manifest string. All values live in public fields behind
 * pass-through accessors with no checks, so nested objects are shared by reference with whoever
 * set them.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class ToasterDialogData implements IData {
	
	public String		    		_type;
	public TimeToDisplayData  		timeToDisplay;
	/**
	 * Nothing checks that minTimeToDisplay is shorter than timeToDisplay, and the two units may
	 * differ.
	 */
	public TimeToDisplayData  		minTimeToDisplay;
	public String        			imageUrl;
	/**
	 * The accessors for displayBehavior are deprecated, but the field itself is not, and toString
	 * still prints it.
	 */
	public String        			displayBehavior;
	public String	        		closeButtonInput;
	public String	        		dialogAsButtonInput;
	public DialogAsButtonActionData dialogAsButtonAction;
	public String					templateManifest;

	public String getCloseButtonInput() {
		return closeButtonInput;
	}

	public DialogAsButtonActionData getDialogAsButtonAction() {
		return dialogAsButtonAction;
	}

	public String getDialogAsButtonInput() {
		return dialogAsButtonInput;
	}

	@Deprecated
	public String getDisplayBehavior() {
		return displayBehavior;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public TimeToDisplayData getMinTimeToDisplay() {
		return minTimeToDisplay;
	}

	public String getTemplateManifest() {
		return templateManifest;
	}

	public TimeToDisplayData getTimeToDisplay() {
		return timeToDisplay;
	}

	public void setCloseButtonInput(String closeButtonInput) {
		this.closeButtonInput = closeButtonInput;
	}

	public void setDialogAsButtonAction(DialogAsButtonActionData dialogAsButtonAction) {
		this.dialogAsButtonAction = dialogAsButtonAction;
	}

	public void setDialogAsButtonInput(String dialogAsButtonInput) {
		this.dialogAsButtonInput = dialogAsButtonInput;
	}

	@Deprecated
	public void setDisplayBehavior(String displayBehavior) {
		this.displayBehavior = displayBehavior;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMinTimeToDisplay(TimeToDisplayData minTimeToDisplay) {
		this.minTimeToDisplay = minTimeToDisplay;
	}

	public void setTemplateManifest(String templateManifest) {
		this.templateManifest = templateManifest;
	}

	public void setTimeToDisplay(TimeToDisplayData timeToDisplay) {
		this.timeToDisplay = timeToDisplay;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String _type) {
		this._type = _type;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// dialogAsButtonAction is not part of this string; only the other eight fields are
		// printed.
		return "ToasterDialogData [_type=" + _type +
				", timeToDisplay=" + timeToDisplay +
				", minTimeToDisplay=" + minTimeToDisplay +
				", imageUrl=" + imageUrl +
				", displayBehavior=" + displayBehavior +
				", closeButtonInput=" + closeButtonInput +
				", dialogAsButtonInput=" + dialogAsButtonInput +
				", templateManifest=" + templateManifest + "]";
	}
}
