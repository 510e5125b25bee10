package android.databinding;

/**
 * What the data binding compiler generates when no binding adapter takes an instance: an empty
 * component, handed through every binding's constructor.
 */
public interface DataBindingComponent {
}
