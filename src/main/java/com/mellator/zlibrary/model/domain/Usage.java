package com.mellator.zlibrary.model.domain;

import android.support.annotation.StringRes;

import com.mellator.zlibrary.R;

/**
 * Intended use of an ordered book; each value carries a string resource for its label.
 */
public enum Usage {
    PERSONAL(R.string.sp_item_personal),
    PROJECT(R.string.sp_item_project),
    COMPANY(R.string.sp_item_company);

    @StringRes private int label;


    Usage(int label){
        this.label=label;
    }

    /**
     * Returns the resource id, not the text; resolve it through a Context.
     */
    public int getLabel(){
        return label;
    }

}
