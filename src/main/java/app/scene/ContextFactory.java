/*
 * Builds a ContextProvider for the dependency registry. When invoked with a parameter holder, it
 * resolves a Context and a DataStore from the owning module's instance registry and passes both to
 * the constructor. The holder's values are never read; it only has to be non-null.
 */
package app.scene;

import android.content.Context;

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

final class ContextFactory extends Lambda implements Function1 {

   final DiModule module;

   ContextFactory(DiModule module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      // The registry calls this untyped Function1 entry point, which casts the argument and
      // forwards it to create; an argument of another type fails the cast.
      return this.create((ParametersHolder)params);
   }

   public final ContextProvider create(ParametersHolder params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Each dependency is looked up by its Kotlin class with an empty name and empty parameters,
      // so a Context and a DataStore must be registered somewhere in this module's registry.
      return new ContextProvider(
            (Context) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Context.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (DataStore) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(DataStore.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            )
      );
   }
}
