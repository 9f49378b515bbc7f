package app.intent;

import m3.k_2;
import m3.l_2;
import m3.o_2;

import provider.IntentProvider;

import w3.g_2;

final class IntentPresenterFactory extends l_2 implements l3.l_2 {
    IntentPresenterFactory(d4.a_2 module) {
        super(1);
        this.module = module;
    }

    final d4.a_2 module;

    @Override
    public Object c(Object obj) {
        return createPresenter((x3.a_2) obj);
    }

    public final IntentPresenter createPresenter(x3.a_2 it) {
        k_2.f(it, "it");

        // The provider is resolved from the module's scope on every call, not cached.
        w3.f_2 scope = module.c().a();
        IntentProvider intentProvider = (IntentProvider) w3.f_2.j(scope, new g_2("", o_2.b(IntentProvider.class), null, x3.b_2.a()), null, 2, null);
        // The view must be at index 0 of the argument; anything else fails the cast.
        IntentView view = (IntentView) it.a(0);

        return new IntentPresenter(intentProvider, view);
    }
}
