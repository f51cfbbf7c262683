package android.databinding;

/**
 * The component interface an app build generates for data binding. The layouts of this app use
 * no binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
