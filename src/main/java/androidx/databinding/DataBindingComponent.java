package androidx.databinding;

/**
 * The component interface the app's build writes for its binding adapters. The app's layouts use
 * no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
