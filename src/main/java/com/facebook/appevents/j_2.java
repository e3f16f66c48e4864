package com.facebook.appevents;

/**
 * The app-events logger type KeyboardStats keeps a slot for; nothing in the app calls it.
 */
public final class j_2 {
}
