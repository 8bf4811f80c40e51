/*
 * Shows each emoji string in a list as the text of one grid cell, built on BaseRecyclerAdapter
 * with the row layout the caller passes.
 */
package com.meltara.speech.helper;

import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

import app.speech.KeyboardPanel;

/**
 * The live page's emoji grid.
 */
public class EmojiAdapter extends BaseRecyclerAdapter<String> {
    public final KeyboardPanel panel;

    public EmojiAdapter(KeyboardPanel panel, int layoutId, List<String> emojis) {
        super(layoutId);
        this.panel = panel;
        // Copies the list, so later changes to the caller's list do not reach the grid.
        data = new ArrayList<>(emojis);
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        // The given layout must contain a TextView with id xlx_voice_tv_emoji, or this cast fails.
        holder.setText(R.id.xlx_voice_tv_emoji, item);
    }
}
