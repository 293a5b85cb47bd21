/*
 * Callback contract that reports a boolean outcome, optionally followed by extra values.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public interface ResultListener {
    void onResult(boolean result, @Nullable Object... args);
}
