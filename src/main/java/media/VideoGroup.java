/*
 * Named group of video items with a cover path and a position; clone copies the item list item by
 * item, while position keeps its default of 0 in the copy.
 */
package media;

import java.util.ArrayList;

/**
 * 视频组
 */

public class VideoGroup {

    public ArrayList<VideoItem> items;

    public String title;

    public String coverPath;

    public int position;

    @Override
    public VideoGroup clone() {
        VideoGroup videoGroup = new VideoGroup();
        videoGroup.title = title;
        videoGroup.coverPath = coverPath;
        videoGroup.items = new ArrayList<>();
        // Null or empty items give an empty, non-null list; an item whose copy throws is skipped,
        // so the copy can hold fewer items.
        if (items != null && items.size() > 0) {
            for (VideoItem item : items) {
                try {
                    videoGroup.items.add(item.copy());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return videoGroup;
    }

}
