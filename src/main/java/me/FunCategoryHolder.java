/*
 * Hands bound data to each subclass's bindCategory only when it is a FunCategoryModel; other data
 * is ignored.
 */
package me;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;

import holder.BaseHolder;

public abstract class FunCategoryHolder extends BaseHolder {
    @Override
    public final void onBind(Object mData) {
        if (mData instanceof FunCategoryModel) {
            bindCategory((FunCategoryModel) mData);
        }
    }

    public abstract void bindCategory(FunCategoryModel data);
}
