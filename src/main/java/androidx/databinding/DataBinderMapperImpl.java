package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates: it registers the hdx module's mapper (and,
 * through its collectDependencies, the mappers that one depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorsalin.hdx.DataBinderMapperImpl());
    }
}
