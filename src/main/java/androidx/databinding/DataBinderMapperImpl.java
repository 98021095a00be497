package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil loads: the app module's mapper, and through its
 * collectDependencies the mappers of the library modules and of the data-binding adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evvitia.DataBinderMapperImpl());
  }
}
