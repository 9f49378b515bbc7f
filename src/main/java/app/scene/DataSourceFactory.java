package app.scene;

import data.DataSource;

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
 * Builds a DataSource from a DataStore and a ContextProvider. The parameter list is only
 * null-checked and never read.
 */
final class DataSourceFactory extends Lambda implements functions.Function1 {

   final Module module;

   DataSourceFactory(Module module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParameterList)params);
   }

   public final DataSource create(ParameterList params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Resolving ContextProvider runs the Factory definition registered in this module, so each
      // DataSource gets its own provider and Context and DataStore are looked up again.
      return new DataSource(
            (DataStore) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(DataStore.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (ContextProvider) Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(ContextProvider.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            )
      );
   }
}
