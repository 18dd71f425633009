package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates. Adding the app's mapper also adds the mappers
 * from its collectDependencies (base adapters, Twice, wings), so every layout resolves here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braterex.tv88.DataBinderMapperImpl());
  }
}
