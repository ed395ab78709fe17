/*
 * Gives DataBindingUtil one mapper that delegates every lookup to the app module's mapper, which
 * is added once at construction.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil creates, as the data binding plugin generated it for this app: it
 * merges the app module's mapper, which brings its dependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calravo.chuchutui.DataBinderMapperImpl());
    }
}
