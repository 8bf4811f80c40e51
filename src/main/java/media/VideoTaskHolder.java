package media;

import callback.ResultCallback;

/**
 * State of one picker session: how rows are laid out, where the result goes and which page to close.
 */
public class VideoTaskHolder {

    private static final VideoTaskHolder INSTANCE = new VideoTaskHolder();

    /** The callback of the compression task still running, if any. */
    public static VideoFrameProcessor.ProcessCallback pendingCallback;

    /** Each group's first entry is a header (e.g. a camera cell), not a video. */
    public boolean hasHeader;
    /** Covers go through the callback loader instead of the plain one. */
    public boolean useCustomLoader;

    public ResultCallback<String> resultCallback;
    public Page page;

    public static VideoTaskHolder getInstance() {
        return INSTANCE;
    }

    /** The picker page that is closed once the result is handed back. */
    public interface Page {
        void close();
    }
}
