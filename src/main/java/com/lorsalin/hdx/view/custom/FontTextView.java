/*
 * Text view that applies one font, loaded once from the app assets and shared across all
 * instances.
 */
package com.lorsalin.hdx.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lorsalin.hdx.view.elastic.ElasticTextView;

public class FontTextView extends ElasticTextView {

     /**
      * Static, so the font is decoded only on the first loadFont call.
      */
     static Typeface typeface;
    public FontTextView(Context context) {
        super(context);


    }

    /**
     * Reuses the cached font after the first load.
     */
    public void loadFont(){
        if (typeface == null)
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fangzhengcuyuan.ttf");

        this.setTypeface(typeface);
    }
    /**
     * Only this constructor applies the font; the other two keep the default until loadFont is
     * called.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
       loadFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
