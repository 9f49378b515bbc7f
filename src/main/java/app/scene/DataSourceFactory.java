/*
 * Builds a DataSource for the registry by resolving a DataStore and a ContextProvider from the
 * owning module's instance registry; the parameter holder is only checked for null. The
 * ContextProvider it asks for is registered in this same module through ContextFactory, which in
 * turn needs its own Context and DataStore.
 */
package app.scene;

import data.DataSource;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import service.DataStore;

import system.ContextProvider;

final class DataSourceFactory extends Lambda implements Function1 {

   final DiModule module;

   DataSourceFactory(DiModule module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParametersHolder)params);
   }

   public final DataSource create(ParametersHolder params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Both lookups use an empty name and empty parameters, matching the class-keyed definitions
      // added in SceneModuleDefinition.
      return new DataSource(
            (DataStore) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(DataStore.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (ContextProvider) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(ContextProvider.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            )
      );
   }
}
