package media;

/**
 * Hands the compression result to the session that started it.
 */
public class ThumbnailCallbackImpl implements VideoFrameProcessor.ProcessCallback {

    public final VideoTaskHolder owner;

    public ThumbnailCallbackImpl(VideoTaskHolder owner) {
        this.owner = owner;
    }
}
