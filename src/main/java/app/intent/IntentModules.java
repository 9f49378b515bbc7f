package app.intent;

public abstract class IntentModules {
    public static final l3.a_2 createIntentModule() {
        // The module's contents come from the shared ModuleDefinition.INSTANCE.
        return f4.a_2.b(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }
}
