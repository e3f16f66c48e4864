/*
 * Holds the settings of one theme made in the editor, with its creation time as its id.
 */
package com.bralerix.model;

import com.bralerix.tortaren.model.ButtonEffectItem;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

/**
 * A DIY theme made in the theme editor, saved and read as JSON; its time stamp is its id.
 */
public final class CustomTheme2 {
    /**
     * Set when the object is created, so each new theme gets the current millisecond as its id.
     */
    public long timeStamp = System.currentTimeMillis();
    public int backgroundColor = -1;
    public int popupBackgroundColor;
    public int blur;
    public int brightness;
    public int keyBorderOpacity;
    public Sound sound;
    public ButtonEffectItem buttonEffect;
    /** False once the editor changes the theme, true again once it is saved. */
    public transient boolean isSaved = true;

    public void setSound(Sound sound) {
        this.sound = sound;
    }
}
