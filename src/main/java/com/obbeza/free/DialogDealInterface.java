/*
 * Callbacks that JigsawPub.showDialog runs for the positive and negative buttons.
 */
package com.obbeza.free;

/**
 * The two answers of a dialog shown by JigsawPub.showDialog.
 */
public interface DialogDealInterface {
	public void clickOK();

	public void clickCancle();
}
