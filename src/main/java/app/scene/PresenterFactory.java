package app.scene;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import module.Module;

import parameter.ParameterList;
import parameter.ParameterLists;

import scope.Lookup;
import scope.Scope;

import service.EventLogger;

import app.rx.SchedulerProvider;

/**
 * Builds a Presenter from three container lookups. The incoming parameter list is null-checked but
 * never read, so callers need not pass anything.
 */
final class PresenterFactory extends Lambda implements functions.Function1 {

   final Module module;

   PresenterFactory(Module module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParameterList)params);
   }

   public final Presenter create(ParameterList params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Arguments follow the Presenter constructor order. Each lookup uses an empty parameter
      // supplier, so these types must resolve without call-site parameters.
      return new Presenter(
            (com.bumptech.glide.l_2) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(com.bumptech.glide.l_2.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (EventLogger) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(EventLogger.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (SchedulerProvider) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            )
      );
   }
}
