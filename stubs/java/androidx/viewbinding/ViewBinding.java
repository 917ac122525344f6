// Stand-in for androidx.viewbinding.ViewBinding (not served here): the one interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding class over one layout; {@link #getRoot()} is the layout's root view.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
