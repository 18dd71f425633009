package androidx.databinding;

/**
 * The component type the data-binding compiler makes for an app. This app declares no
 * instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
