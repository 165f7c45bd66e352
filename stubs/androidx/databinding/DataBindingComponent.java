// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served on Maven
// Central). The generated interface lists the app's binding adapters; this app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
