package androidx.databinding;

/**
 * The app's binding component. Every binding adapter of the app is static, so it has no getters;
 * the bindings take it as the optional component of their inflate and bind calls.
 */
public interface DataBindingComponent {
}
