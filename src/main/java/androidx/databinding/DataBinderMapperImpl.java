package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: the app's build writes it to join the app's
 * mapper (and, through it, the library's) into one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quarebex.elbevex.DataBinderMapperImpl());
  }
}
