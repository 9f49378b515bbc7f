/*
 * Abstract Activity base that also marks its subclasses as lifecycle observers.
 */
package app.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

public abstract class BaseActivity extends Activity implements LifecycleObserver { }
