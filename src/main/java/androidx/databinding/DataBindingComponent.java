package androidx.databinding;

/**
 * The component the data-binding compiler generates in each app: it hands binding classes the objects that hold
 * instance binding adapters. The app's layouts use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
