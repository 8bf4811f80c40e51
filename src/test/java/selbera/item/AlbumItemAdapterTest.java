/*
 * Renders AlbumItemAdapter rows in a real RecyclerView laid out at 480×800 and reads the bound
 * views of the first row. The first test sets the shared VideoTaskHolder's hasHeader flag and uses
 * a group of three items. It expects the title, a count and a visible selected badge, and waits
 * for the cover image to load. The second test gives the adapter an ItemTypeConverter and no
 * layout of its own, so the row's view type and layout both come from the converter and its
 * layouts table.
 */
package selbera.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.summercome.goldpig.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppContext;
import media.VideoGroup;
import media.VideoItem;
import media.VideoTaskHolder;
import recycler.ItemTypeConverter;

@RunWith(RobolectricTestRunner.class)
public class AlbumItemAdapterTest {
    @Test
    public void rowShowsNameCountCoverAndBadge() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppContext.init(activity);
        VideoTaskHolder.getInstance().hasHeader = true;
        File cover = File.createTempFile("cover", ".png");
        // A real 8×8 PNG written with the JVM's ImageIO, so the image loader has a file it can
        // decode.
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", cover);
        VideoGroup group = new VideoGroup();
        group.title = "相机";
        group.coverPath = cover.getPath();
        group.position = 2;
        VideoItem header = new VideoItem();
        VideoItem first = new VideoItem();
        first.path = cover.getPath();
        group.items = new ArrayList<>(Arrays.asList(header, first, new VideoItem()));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new AlbumItemAdapter(R.layout.lkxs_view_dir_item));
        ((AlbumItemAdapter) list.getAdapter()).setNewData(new ArrayList<>(Arrays.asList(group)));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.getChildAt(0);
        assertEquals("相机", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());
        // The group's item list has three entries with the header first, and its position is 2;
        // both figures are expected to read 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.selectedCount)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.selectedCount).getVisibility());
        ImageView image = row.findViewById(R.id.image);
        // The cover loads asynchronously, so this polls up to 200 times, 10 ms apart (about 2 s),
        // draining the main looper each time so the loaded drawable can be set.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    /** A converter picks each row's type, and its table the layout of that type. */
    @Test
    public void converterGivesTheRowTypeAndItsLayout() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppContext.init(activity);
        VideoTaskHolder.getInstance().hasHeader = false;
        VideoGroup group = new VideoGroup();
        group.title = "截屏";
        group.items = new ArrayList<>();
        // Layout id 0, so the row's layout comes only from the converter's table.
        AlbumItemAdapter adapter = new AlbumItemAdapter(0);
        ItemTypeConverter<VideoGroup> converter = new ItemTypeConverter<VideoGroup>() {
            @Override
            public int getItemType(VideoGroup item) {
                // An empty group gives 0 + 7 = 7, the only key in the layouts table.
                return item.items.size() + 7;
            }
        };
        converter.layouts.put(7, R.layout.lkxs_view_dir_item);
        adapter.setConverter(converter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(group)));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(7, adapter.getItemViewType(0));
        assertEquals("截屏", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
