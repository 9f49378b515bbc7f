package app.toggle;

import functions.UnaryFunction;

import lang.NoResult;

import runtime.BoundMethodReference;

/**
 * Bound reference to setChecked on the given view. A null emission fails when it is unboxed, and a
 * non-Boolean one fails the cast.
 */
final class CheckedFunction extends BoundMethodReference implements UnaryFunction {
    CheckedFunction(Object object) {
        super(1, object, CheckableView.class, "setChecked", "setChecked(Z)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        applyChecked(((Boolean) o));
        return NoResult.INSTANCE;
    }

    public final void applyChecked(boolean z) {
        ((CheckableView) this.receiver).setChecked(z);
    }

}
