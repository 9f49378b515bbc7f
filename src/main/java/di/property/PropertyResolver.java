package di.property;

/**
 * The property source a ResolutionContext holds; no definition reads properties.
 */
public final class PropertyResolver {
}
