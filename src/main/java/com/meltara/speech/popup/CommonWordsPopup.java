/*
 * Shows a list of phrases in a focusable, full-width popup. Tapping a row closes the popup and
 * passes the row's phrase to onWordClickListener; WordsAdapter draws the rows from its words list.
 */
package com.meltara.speech.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The live page's common phrases: a tap hands the phrase on and closes the popup.
 */
public class CommonWordsPopup extends PopupWindow {
    public Consumer<String> onWordClickListener;
    public final WordsAdapter adapter = new WordsAdapter();

    public CommonWordsPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.xlx_voice_popup_live_video_common_words, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, lets a focusable popup close on touches
        // outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView list = getContentView().findViewById(R.id.xlx_voice_rv_common_words);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    /**
     * An inner class, not static, so rows can dismiss the popup and read onWordClickListener.
     */
    public class WordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list shows changes only after the adapter is notified.
         */
        public List<String> words = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item layout's root must be a TextView, as onBindViewHolder casts itemView to
            // one.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_live_video_common_words, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String word = words.get(position);
            ((TextView) holder.itemView).setText(word);
            // The listener is set on each bind, so a recycled row sends its current word.
            holder.itemView.setOnClickListener(v -> {
                // Dismissed before the callback, so the listener runs with the popup already
                // closed.
                dismiss();
                // With a null listener a tap only closes the popup.
                if (onWordClickListener != null) {
                    onWordClickListener.accept(word);
                }
            });
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
