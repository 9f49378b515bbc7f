package di.scope;

/**
 * The registry of named scopes a ResolutionContext holds; the app resolves from the one Scope.
 */
public final class ScopeRegistry {
}
