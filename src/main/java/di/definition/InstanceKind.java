/*
 * Kinds a ServiceDefinition records; SettingsModule registers its definitions as Factory.
 */
package di.definition;

public enum InstanceKind {
	 Single,

	 Factory,
	
	 Scope;

	InstanceKind() {
	}
}
