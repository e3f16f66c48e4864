/*
 * Lists sounds two ways: the local query returns them directly, while the server query reports
 * through the given callback instead of returning.
 */
package com.kika.kikaguide.moduleBussiness.sound;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

import network.ApiCallback;

/**
 * The "kika_sound" system service: the sounds stored on this device and those on the server.
 */
public interface SoundService {
    ArrayList<Sound> querySoundsFromLocal();

    void querySoundsFromServer(ApiCallback callback);
}
