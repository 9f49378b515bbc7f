/*
 * Adapts a CheckableView into a Function1 bound to its setChecked. This lets TogglePresenter
 * forward each emitted Boolean from the settings stream to the view.
 */
package app.toggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CheckedFunction extends FunctionReferenceImpl implements Function1 {
    CheckedFunction(Object object) {
        super(1, object, CheckableView.class, "setChecked", "setChecked(Z)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing the argument means a null emission throws NullPointerException here.
        applyChecked((Boolean) o);
        return Unit.INSTANCE;
    }

    public final void applyChecked(boolean checked) {
        ((CheckableView) this.receiver).setChecked(checked);
    }

}
