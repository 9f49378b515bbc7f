package app.scene;

import android.content.Context;

import system.ContextProvider;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import module.Module;

import parameter.ParameterList;
import parameter.ParameterLists;

import scope.Lookup;
import scope.Scope;

import service.DataStore;

/**
 * Creates a ContextProvider from the container's Context and DataStore. The parameter list is only
 * null-checked and never read.
 */
final class ContextFactory extends Lambda implements functions.Function1 {

   final Module module;

   ContextFactory(Module module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParameterList)params);
   }

   public final ContextProvider create(ParameterList params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Both dependencies are resolved on every call with no parameters. Nothing is cached here,
      // so each ContextProvider lookup yields a new instance.
      return new ContextProvider(
            (Context) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(Context.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (DataStore) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(DataStore.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            )
      );
   }
}
