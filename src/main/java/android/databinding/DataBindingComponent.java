package android.databinding;

/**
 * The component the data binding plugin generated for this app. No binding adapter of the app
 * needs an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
