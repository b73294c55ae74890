package android.databinding;

/**
 * Supplies the instances of binding adapters that are not static. The app's adapters are all
 * static, so it asks for none.
 */
public interface DataBindingComponent {
}
