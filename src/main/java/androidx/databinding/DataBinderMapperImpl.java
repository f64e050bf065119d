/*
 * Binding lookups go through one merged mapper whose constructor registers the app module's
 * mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: the app module's mapper, which brings in the
 * plugin's and the base adapters' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.download.DataBinderMapperImpl());
  }
}
