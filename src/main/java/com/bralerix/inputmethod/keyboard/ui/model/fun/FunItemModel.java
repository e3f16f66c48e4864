/*
 * Any item the fun panel grid can place, sized by its column span.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

/**
 * One cell of the fun panel's grid; its span is how many grid columns it takes.
 */
public interface FunItemModel {
    int getSpan();
}
