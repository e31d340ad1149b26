/*
 * Common parent activity that adds a result-launcher helper over registerForActivityResult.
 */
package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. registerLauncher registers a result callback for a contract and must
 * be called before the activity is started, as in onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The helper takes the callback first and the contract second, the reverse of
     * registerForActivityResult. Registering after the activity has started throws
     * IllegalStateException.
     */
    public final <I, O> ActivityResultLauncher<I> registerLauncher(ActivityResultCallback callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }
}
