/*
 * Callback contract of the same shape: a boolean outcome plus optional extra values.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public interface UpdateCallback {
    void onResult(boolean result, @Nullable Object... args);
}
