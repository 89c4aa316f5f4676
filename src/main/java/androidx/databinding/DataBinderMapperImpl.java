package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does {@code new androidx.databinding.DataBinderMapperImpl()};
 * the data-binding compiler normally generates it. It hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telsafen.mangawebtoon.DataBinderMapperImpl());
    }
}
