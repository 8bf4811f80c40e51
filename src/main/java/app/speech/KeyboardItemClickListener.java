/*
 * Inserts the clicked item's text from the owner panel's emoji list at the input cursor, then
 * moves the cursor past it.
 */
package app.speech;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;

import com.meltara.speech.base.BaseRecyclerAdapter;

public class KeyboardItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final KeyboardPanel owner;

    @Override
    public void onItemClick(BaseRecyclerAdapter<?> adapter, @NonNull View view, int position) {
        int curIndex = owner.inputEditText.getSelectionStart();
        // Inserts the clicked item's text into the current Editable at the selection start.
        Editable editable = owner.inputEditText.getText().insert(curIndex, owner.emojiCallback.data.get(position));
        owner.inputEditText.setText(editable);
        // With the cursor at 3 and a 2-character item, the cursor moves to 5. The min keeps it
        // within the text length.
        owner.inputEditText.setSelection(Math.min(curIndex + owner.emojiCallback.data.get(position).length(), owner.inputEditText.getText().length()));
    }


    public KeyboardItemClickListener(KeyboardPanel kp) {
        owner = kp;
    }
}
