/*
 * Exposes the display injection module, built by passing DisplayModule.INSTANCE to the module DSL.
 */
package app.display;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

public abstract class DisplayModules {

    public static final Function0 createModule(){
       return ModuleDslKt.module$default(null,false,false, DisplayModule.INSTANCE, 7, null);
    }
}
