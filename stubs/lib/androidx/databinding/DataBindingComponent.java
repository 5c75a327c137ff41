package androidx.databinding;

/**
 * Normally generated per app by the data binding compiler, one getter per class of binding
 * adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
