package androidx.databinding;

/**
 * The mapper the data-binding compiler generates in each app (DataBindingUtil creates it by this name): the modules'
 * own mappers, which know their layouts' binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new in.redbus.busHire.DataBinderMapperImpl());
    }
}
