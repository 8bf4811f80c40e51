/*
 * Binds one VideoGroup into an album row: its title, its item count, a cover image from its first
 * video and a badge showing its selection number. Each view id is looked up by name in
 * ResourceHelper's package on every bind. When VideoTaskHolder's hasHeader is set, the group's
 * first entry is a header. That entry is then left out of the count, the emptiness check and the
 * choice of cover.
 */
package selbera.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import selbera.adapter.BaseItemAdapter;
import selbera.adapter.BaseViewHolder;

import media.BitmapViewLoader;
import media.VideoGroup;
import media.VideoItem;
import media.VideoTaskHolder;

import resource.ResourceHelper;

import app.AppContext;

@SuppressLint({"UnknownNullness", "SetTextI18n"})
public class AlbumItemAdapter extends BaseItemAdapter<VideoGroup, BaseViewHolder> {
    public AlbumItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoGroup group, int position) {
        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        Context context = resourceHelper.context;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no id named "name" exists in that package.
        @SuppressLint("DiscouragedApi") int nameId = resources.getIdentifier("name", "id", resourceHelper.packageName);
        helper.setText(nameId, group.title);

        resourceHelper = ResourceHelper.getInstance();
        context = resourceHelper.context;
        resources = context.getResources();
        @SuppressLint("DiscouragedApi") int countId = resources.getIdentifier("count", "id", resourceHelper.packageName);
        String count;
        // With a header, a group of 4 entries shows a count of "3"; without one, it shows "4".
        if (VideoTaskHolder.getInstance().hasHeader) {
            count = String.valueOf(group.items.size() - 1);
        } else {
            count = String.valueOf(group.items.size());
        }
        helper.setText(countId, count);


        resourceHelper = ResourceHelper.getInstance();
        context = resourceHelper.context;
        resources = context.getResources();
        @SuppressLint("DiscouragedApi") int imageId = resources.getIdentifier("image", "id", resourceHelper.packageName);
        ImageView imageView = helper.getView(imageId);

        boolean empty;
        if (VideoTaskHolder.getInstance().hasHeader) {
            // A group that holds only its header counts as empty.
            empty = group.items.size() <= 1;
        } else {
            empty = group.items.size() == 0;
        }

        if (empty) {
            // Empty groups show no picture, only the fixed background colour.
            imageView.setImageDrawable(null);
            imageView.setBackgroundColor(Color.parseColor("#999999"));
        } else {
            VideoItem cover;
            if (VideoTaskHolder.getInstance().hasHeader) {
                // Index 1 skips the header entry at index 0.
                cover = (VideoItem) group.items.get(1);
            } else {
                cover = (VideoItem) group.items.get(0);
            }
            String imagePath = cover.path;
            // Both loaders get the path, the view, 100 and a BitmapViewLoader built over this
            // adapter and the view; the custom-loader path also passes 0.
            if (VideoTaskHolder.getInstance().useCustomLoader) {
                AppContext.loadImageWithCallback(imagePath, imageView, 100, 0, new BitmapViewLoader(this, imageView));
            } else {
                AppContext.loadImage(imagePath, imageView, 100, new BitmapViewLoader(this, imageView));
            }
        }

        // A position above 0 is shown as the badge text. A position of 0 or below hides the badge
        // with INVISIBLE, so the badge keeps its space in the layout.
        if (group.position > 0) {
            resourceHelper = ResourceHelper.getInstance();
            context = resourceHelper.context;
            resources = context.getResources();
            @SuppressLint("DiscouragedApi") int selectedCountId = resources.getIdentifier("selectedCount", "id", resourceHelper.packageName);
            helper.getView(selectedCountId).setVisibility(View.VISIBLE);

            resourceHelper = ResourceHelper.getInstance();
            context = resourceHelper.context;
            resources = context.getResources();
            // The same "selectedCount" view gets both the visibility and the text, so it must be a
            // TextView.
            @SuppressLint("DiscouragedApi") int selectedCountTextId = resources.getIdentifier("selectedCount", "id", resourceHelper.packageName);
            helper.setText(selectedCountTextId, String.valueOf(group.position));
        } else {
            resourceHelper = ResourceHelper.getInstance();
            context = resourceHelper.context;
            resources = context.getResources();
            @SuppressLint("DiscouragedApi") int selectedCountId = resources.getIdentifier("selectedCount", "id", resourceHelper.packageName);
            helper.getView(selectedCountId).setVisibility(View.INVISIBLE);
        }
    }
}
