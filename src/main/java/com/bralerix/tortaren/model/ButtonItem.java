/*
 * Plain data for a downloadable button style; buttonInfo stays null until setButtonInfo supplies
 * the parsed folder.
 */
package com.bralerix.tortaren.model;

/**
 * A downloadable key button style; its files are unpacked into a folder named by its id.
 */
public final class ButtonItem {
    public String id;
    public String downloadUrl;
    public ButtonInfo buttonInfo;

    public String getId() {
        return id;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }
}
