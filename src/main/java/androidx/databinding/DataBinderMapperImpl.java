/*
 * Registers the app module's generated mapper so each layout id resolves to its binding class
 * through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads. The data binding compiler generates it: it
 * lists the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.rensara.DataBinderMapperImpl());
    }
}
